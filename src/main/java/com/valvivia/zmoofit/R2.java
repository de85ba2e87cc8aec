/*
 * Gives view ids a second access path: each R2.id field copies the R.id field with the same name.
 * Every other resource-type class is empty.
 */
package com.valvivia.zmoofit;

/**
 * Holds one nested class per resource type. Only id declares constants, each equal to the R.id
 * constant of the same name, for the ids the code names through R2.
 */
public final class R2 {
    /**
     * Empty, like every nested class except id. A reference such as R2.anim.x does not compile
     * until a field with that name is declared here.
     */
    public static final class anim {}
    public static final class array {}
    public static final class attr {}
    public static final class bool {}
    public static final class color {}
    public static final class dimen {}
    public static final class drawable {}
    /**
     * Each initializer reads R.id by the exact same name, case included, so F1 and f1 would be
     * different fields. Adding an entry whose name has no matching view id, or renaming one side
     * only, breaks compilation of this class.
     */
    public static final class id {
        public static final int a1 = R.id.a1;
        public static final int bc = R.id.bc;
        public static final int btn_firmware_update = R.id.btn_firmware_update;
        public static final int c3 = R.id.c3;
        public static final int ed = R.id.ed;
        public static final int F1 = R.id.F1;
        public static final int fa = R.id.fa;
        public static final int ga = R.id.ga;
        public static final int item_dnd_mode = R.id.item_dnd_mode;
        public static final int item_local_music = R.id.item_local_music;
        public static final int item_map_trajectory = R.id.item_map_trajectory;
        public static final int item_message_notification = R.id.item_message_notification;
        public static final int item_my_route = R.id.item_my_route;
        public static final int item_phone_remind = R.id.item_phone_remind;
        public static final int item_smart_clock = R.id.item_smart_clock;
        public static final int item_sos_remind = R.id.item_sos_remind;
        public static final int iv_bluetooth = R.id.iv_bluetooth;
        public static final int iv_device_img = R.id.iv_device_img;
        public static final int iv_firmware_update = R.id.iv_firmware_update;
        public static final int iv_scan_qrcode = R.id.iv_scan_qrcode;
        public static final int j4 = R.id.j4;
        public static final int J6 = R.id.J6;
        public static final int k1 = R.id.k1;
        public static final int K2 = R.id.K2;
        public static final int K6 = R.id.K6;
        public static final int la = R.id.la;
        public static final int ll_ai = R.id.ll_ai;
        public static final int ll_ai_one = R.id.ll_ai_one;
        public static final int ll_function_map = R.id.ll_function_map;
        public static final int lv_list_view = R.id.lv_list_view;
        public static final int M3 = R.id.M3;
        public static final int n = R.id.n;
        public static final int N5 = R.id.N5;
        public static final int n6 = R.id.n6;
        public static final int O = R.id.O;
        public static final int o6 = R.id.o6;
        public static final int pd = R.id.pd;
        public static final int progress_firmware_update = R.id.progress_firmware_update;
        public static final int q2 = R.id.q2;
        public static final int q5 = R.id.q5;
        public static final int Qa = R.id.Qa;
        public static final int rcy_covers = R.id.rcy_covers;
        public static final int rib_exercise = R.id.rib_exercise;
        public static final int rib_history = R.id.rib_history;
        public static final int rib_sleep = R.id.rib_sleep;
        public static final int s3 = R.id.s3;
        public static final int t = R.id.t;
        public static final int tv_battery = R.id.tv_battery;
        public static final int tv_current_progress = R.id.tv_current_progress;
        public static final int tv_device_name = R.id.tv_device_name;
        public static final int tv_firmware = R.id.tv_firmware;
        public static final int tv_firmware_update = R.id.tv_firmware_update;
        public static final int tv_firmware_update_info = R.id.tv_firmware_update_info;
        public static final int tv_mac = R.id.tv_mac;
        public static final int tv_remove_bind = R.id.tv_remove_bind;
        public static final int tv_sync_contacts = R.id.tv_sync_contacts;
        public static final int tv_update_tip = R.id.tv_update_tip;
        public static final int tv_upgrade_type = R.id.tv_upgrade_type;
        public static final int u2 = R.id.u2;
        public static final int V1 = R.id.V1;
        public static final int V3 = R.id.V3;
        public static final int view_add = R.id.view_add;
        public static final int view_bind = R.id.view_bind;
        public static final int view_market = R.id.view_market;
        public static final int view_unbind = R.id.view_unbind;
        public static final int x3 = R.id.x3;
        public static final int X4 = R.id.X4;
        public static final int x5 = R.id.x5;
        public static final int yd = R.id.yd;
    }
    /**
     * Also empty, so integer, layout, menu, plurals, string, style and styleable values must still
     * be read through R directly.
     */
    public static final class integer {}
    public static final class layout {}
    public static final class menu {}
    public static final class plurals {}
    public static final class string {}
    public static final class style {}
    public static final class styleable {}
}
