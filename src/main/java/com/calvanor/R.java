package com.calvanor;

public final class R {

    private R() {}
    
    public static final class string {
        public static int app_name = 0x7f0c001e;
        public static int sdk_name = 0x7f0c0025;

        private string() {}
    }
}
