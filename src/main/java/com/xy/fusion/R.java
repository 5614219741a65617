package com.xy.fusion;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int unity_static_splash1 = 2131099922;
        public static int xyapp_icon = 2131099924;
        public static int xyloading = 2131099925;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131361838;
        public static int game_view_content_description = 2131361847;

        private string() {
        }
    }
}
