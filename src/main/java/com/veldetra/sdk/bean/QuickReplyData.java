/*
 * Holds a set of quick reply messages for one target, SMS (0) or phone (1), as a list of
 * QuickReplyMsg entries, each an id plus its text. toString joins the list through
 * formatQuickReplyMsgList so a whole set can be logged on one line.
 */
package com.veldetra.sdk.bean;

import java.util.List;

public class QuickReplyData {
    //短信或公用接听拒接
    public static final int QUICK_REPLY_SMS = 0;
    //电话
    public static final int QUICK_REPLY_PHONE = 1;

    /**
     * type is not checked against the two constants; any int is kept.
     */
    private int type;
    private List<QuickReplyMsg> quickReplyMsgList;

    /**
     * Returns "null" for a missing list and an empty string for an empty one; entries are joined
     * with no separator, so two messages print as QuickReplyMsg{...}QuickReplyMsg{...}. A null
     * entry in the list throws NullPointerException on toString.
     */
    private String formatQuickReplyMsgList(){
        if(quickReplyMsgList == null) return "null";
        StringBuilder builder = new StringBuilder();
        for(QuickReplyMsg msg:quickReplyMsgList){
            builder.append(msg.toString());
        }
        return builder.toString();
    }

    public List<QuickReplyMsg> getQuickReplyMsgList() {
        return quickReplyMsgList;
    }

    public int getType() {
        return type;
    }

    public void setQuickReplyMsgList(List<QuickReplyMsg> quickReplyMsgList) {
        this.quickReplyMsgList = quickReplyMsgList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QuickReplyData{" +
                "type=" + type +
                ", quickReplyMsgList=" + formatQuickReplyMsgList() +
                '}';
    }


    public QuickReplyData(int type, List<QuickReplyMsg> quickReplyMsgList) {
        this.type = type;
        this.quickReplyMsgList = quickReplyMsgList;
    }

    public QuickReplyData() {
    }


    /**
     * Static nested, so it can be built without an enclosing QuickReplyData.
     */
    public static class QuickReplyMsg{

        //短信或电话特定ID
        private int id;
        //短信或电话文案
        private String content;

        public QuickReplyMsg() {
        }

        public QuickReplyMsg(int id, String content) {
            this.id = id;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "QuickReplyMsg{" +
                    "id=" + id +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
