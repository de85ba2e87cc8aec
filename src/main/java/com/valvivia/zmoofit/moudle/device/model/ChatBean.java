package com.valvivia.zmoofit.moudle.device.model;

/**
 * One chat message: type 1 is the user's, 2 the assistant's; avatar is an image url.
 */
public class ChatBean {

    private final int type;
    private final String content;
    private final String avatar;

    public ChatBean(int type, String content, String avatar) {
        this.type = type;
        this.content = content;
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }
}
