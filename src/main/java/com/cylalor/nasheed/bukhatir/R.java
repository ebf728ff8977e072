package com.cylalor.nasheed.bukhatir;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int aid=0x7f05000a;
        public static final int albums=0x7f050000;
        public static final int azkarday=0x7f050004;
        public static final int azkarmorning=0x7f050003;
        public static final int daani=0x7f050009;
        public static final int fartaqi=0x7f05000e;
        public static final int hanini=0x7f050002;
        public static final int hasanat=0x7f05000c;
        public static final int littleheart=0x7f050006;
        public static final int midnight=0x7f05000f;
        public static final int quds=0x7f05000b;
        public static final int samtan=0x7f05000d;
        public static final int several=0x7f050005;
        public static final int snakeeyes=0x7f050001;
        public static final int souvenir=0x7f050007;
        public static final int stranger=0x7f050008;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int hamd=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int shareic32=0x7f020003;
        public static final int splash=0x7f020004;
    }
    public static final class id {
        public static final int imageView1=0x7f060002;
        public static final int item=0x7f060000;
        public static final int mainLayout=0x7f060001;
    }
    public static final class layout {
        public static final int item=0x7f030000;
        public static final int items_list=0x7f030001;
        public static final int main=0x7f030002;
        public static final int splash=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f04000b;
        public static final int app_title=0x7f04000e;
        public static final int arabic_title=0x7f04000a;
        public static final int buffering=0x7f040002;
        public static final int download=0x7f040009;
        public static final int exit=0x7f040005;
        public static final int hello=0x7f040000;
        public static final int main_no_items=0x7f040001;
        public static final int pause=0x7f040006;
        public static final int play=0x7f040007;
        public static final int play_error=0x7f04000f;
        public static final int plz_wait=0x7f040003;
        public static final int progress=0x7f040008;
        public static final int share=0x7f04000c;
        public static final int share_app=0x7f04000d;
        public static final int share_item=0x7f040004;
    }
}
