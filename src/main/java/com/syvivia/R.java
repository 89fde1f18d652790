package com.syvivia;

public final class R {
    private R() {
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131427328;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131492894;
    }

    public static final class style {
        private style() {
        }

        public static int ActivityTranslucent = 2131558400;
        public static int myTheme = 2131558754;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_provider_paths = 2131689472;
    }
}
