package com.elrelio.supertooltips;

public final class R {

    private R() {}

    public static final class id {
        private id() {}

        public static final int tooltip_pointer_down = 2131231242;

        public static final int tooltip_contenttv = 2131231241;

        public static final int tooltip_topframe = 2131231246;

        public static final int tooltip_bottomframe = 2131231239;

        public static final int tooltip_contentholder = 2131231240;

        public static final int tooltip_pointer_up = 2131231243;

        public static final int tooltip_shadow = 2131231244;

    }

    public static final class dimen {
        private dimen() {}

        public static final int bg_tooltip_padding_left = 2131099726;

        public static final int bg_tooltip_padding_top = 2131099728;

        public static final int tooltip_point_offset = 2131099764;

        public static final int bg_tooltip_padding_bottom = 2131099725;

        public static final int bg_tooltip_padding_right = 2131099727;

        public static final int bg_tooltip_pointer_padding_bottom = 2131099729;

    }

    public static final class layout {
        private layout() {}

        public static final int supertooltip_textview = 2131361887;

        public static final int supertooltip = 2131361886;

    }

    public static final class drawable {
        private drawable() {}

        public static final int helpbrowser75px = 2131165307;

        public static final int quickcontact_drop_shadow = 2131165333;

        public static final int tooltip_arrow_down = 2131165337;

        public static final int tooltip_arrow_up = 2131165338;

        public static final int tooltip_top_frame = 2131165342;

        public static final int tooltip_bottom_frame = 2131165339;

        public static final int helpbrowser37px = 2131165306;

        public static final int helpbrowser150px = 2131165304;

        public static final int helpbrowser300px = 2131165305;

    }
}
