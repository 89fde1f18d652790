package com.evsator.ui;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2130968609;

        public static int colorAccent = 2130968618;

        public static int colorPrimary = 2130968619;

        public static int colorPrimaryDark = 2130968620;

        public static int enterTextColor = 2130968625;

        public static int white = 2130968668;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int accept = 2131099734;

        public static int back = 2131099735;

        public static int bg11 = 2131099736;

        public static int bg12 = 2131099737;

        public static int bg13 = 2131099738;

        public static int bg2 = 2131099739;

        public static int btn_style1 = 2131099748;

        public static int btn_style2 = 2131099749;

        public static int close = 2131099750;

        public static int corner = 2131099751;

        public static int exit = 2131099752;

        public static int read = 2131099776;

        public static int reject = 2131099777;
    }

    public static final class id {
        private id() {
        }

        public static int agree = 2131165243;

        public static int back = 2131165247;

        public static int content = 2131165257;

        public static int read = 2131165299;

        public static int reject = 2131165300;

        public static int title = 2131165343;

        public static int user_agree = 2131165352;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_agree = 2131361820;

        public static int activity_declare = 2131361821;

        public static int activity_reject = 2131361822;
    }

    public static final class string {
        private string() {
        }

        public static int accept = 2131492891;

        public static int agreement = 2131492892;

        public static int declaretitle = 2131492896;

        public static int exit = 2131492897;

        public static int read = 2131492898;

        public static int reject = 2131492899;

        public static int rejecttipcontent = 2131492900;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131558406;

        public static int Login1Dialog = 2131558563;
    }
}
