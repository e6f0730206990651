package com.kwai.opensdk.sdk.basevideorecord;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int kwai_circle_loading = 0x7f0808c6;
        public static final int kwai_loading01 = 0x7f0808c7;
        public static final int kwai_loading02 = 0x7f0808c8;
        public static final int kwai_loading03 = 0x7f0808c9;
        public static final int kwai_loading04 = 0x7f0808ca;
        public static final int kwai_loading05 = 0x7f0808cb;
        public static final int kwai_loading06 = 0x7f0808cc;
        public static final int kwai_loading07 = 0x7f0808cd;
        public static final int kwai_loading08 = 0x7f0808ce;
        public static final int kwai_loading09 = 0x7f0808cf;
        public static final int kwai_loading10 = 0x7f0808d0;
        public static final int kwai_loading11 = 0x7f0808d1;
        public static final int kwai_loading12 = 0x7f0808d2;
        public static final int kwai_loading_background = 0x7f0808d3;
        private drawable() {}
    }

    public static final class id {
        public static final int label = 0x7f0903cd;
        public static final int loading = 0x7f0904b2;
        public static final int progress = 0x7f0905b9;
        private id() {}
    }

    public static final class layout {
        public static final int activity_loading = 0x7f0c004b;
        private layout() {}
    }

    public static final class string {
        public static final int app_name = 0x7f120028;
        public static final int kwai_share_please_install_new_kwai_app = 0x7f12008b;
        public static final int loading = 0x7f120091;
        public static final int loading_activity_handler = 0x7f120092;
        public static final int share_app_not_install = 0x7f1200fd;
        private string() {}
    }

    public static final class style {
        public static final int NoTitleTranslucent = 0x7f130108;
        public static final int dialog_style = 0x7f1302e6;
        private style() {}
    }

    public static final class xml {
        public static final int share_file_paths = 0x7f150006;
        private xml() {}
    }
}
