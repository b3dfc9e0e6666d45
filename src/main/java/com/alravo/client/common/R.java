package com.alravo.client.common;

public final class R {
    public static final class mipmap {
        public static final int commen_icon=0x7f030002;
        public static final int ic_launcher=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f090030;
        public static final int hello_world=0x7f090089;
    }
}
