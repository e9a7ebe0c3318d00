package com.google.android.gms;

public final class R {

    public static final class attr {
        public static final int ambientEnabled = 2130968620;
        public static final int buttonSize = 2130968652;
        public static final int cameraBearing = 2130968657;
        public static final int cameraMaxZoomPreference = 2130968658;
        public static final int cameraMinZoomPreference = 2130968659;
        public static final int cameraTargetLat = 2130968660;
        public static final int cameraTargetLng = 2130968661;
        public static final int cameraTilt = 2130968662;
        public static final int cameraZoom = 2130968663;
        public static final int circleCrop = 2130968666;
        public static final int colorScheme = 2130968692;
        public static final int imageAspectRatio = 2130968770;
        public static final int imageAspectRatioAdjust = 2130968771;
        public static final int latLngBoundsNorthEastLatitude = 2130968784;
        public static final int latLngBoundsNorthEastLongitude = 2130968785;
        public static final int latLngBoundsSouthWestLatitude = 2130968786;
        public static final int latLngBoundsSouthWestLongitude = 2130968787;
        public static final int liteMode = 2130968861;
        public static final int mapType = 2130968864;
        public static final int scopeUris = 2130968911;
        public static final int uiCompass = 2130969015;
        public static final int uiMapToolbar = 2130969016;
        public static final int uiRotateGestures = 2130969017;
        public static final int uiScrollGestures = 2130969018;
        public static final int uiTiltGestures = 2130969019;
        public static final int uiZoomControls = 2130969020;
        public static final int uiZoomGestures = 2130969021;
        public static final int useViewLifecycle = 2130969032;
        public static final int zOrderOnTop = 2130969045;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099689;
        public static final int common_google_signin_btn_text_dark_default = 2131099690;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099691;
        public static final int common_google_signin_btn_text_dark_focused = 2131099692;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099693;
        public static final int common_google_signin_btn_text_light = 2131099694;
        public static final int common_google_signin_btn_text_light_default = 2131099695;
        public static final int common_google_signin_btn_text_light_disabled = 2131099696;
        public static final int common_google_signin_btn_text_light_focused = 2131099697;
        public static final int common_google_signin_btn_text_light_pressed = 2131099698;
        public static final int common_google_signin_btn_tint = 2131099699;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230823;
        public static final int common_google_signin_btn_icon_dark = 2131230824;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230825;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230826;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230827;
        public static final int common_google_signin_btn_icon_disabled = 2131230828;
        public static final int common_google_signin_btn_icon_light = 2131230829;
        public static final int common_google_signin_btn_icon_light_focused = 2131230830;
        public static final int common_google_signin_btn_icon_light_normal = 2131230831;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230832;
        public static final int common_google_signin_btn_text_dark = 2131230833;
        public static final int common_google_signin_btn_text_dark_focused = 2131230834;
        public static final int common_google_signin_btn_text_dark_normal = 2131230835;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230836;
        public static final int common_google_signin_btn_text_disabled = 2131230837;
        public static final int common_google_signin_btn_text_light = 2131230838;
        public static final int common_google_signin_btn_text_light_focused = 2131230839;
        public static final int common_google_signin_btn_text_light_normal = 2131230840;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230841;
        public static final int googleg_disabled_color_18 = 2131230851;
        public static final int googleg_standard_color_18 = 2131230852;
    }

    public static final class id {
        public static final int adjust_height = 2131361835;
        public static final int adjust_width = 2131361836;
        public static final int auto = 2131361843;
        public static final int center = 2131361857;
        public static final int dark = 2131361876;
        public static final int hybrid = 2131361915;
        public static final int icon_only = 2131361918;
        public static final int light = 2131361938;
        public static final int none = 2131361961;
        public static final int normal = 2131361962;
        public static final int radio = 2131361977;
        public static final int satellite = 2131361982;
        public static final int standard = 2131362020;
        public static final int terrain = 2131362030;
        public static final int text = 2131362031;
        public static final int text2 = 2131362032;
        public static final int wide = 2131362085;
        public static final int wrap_content = 2131362088;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427335;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131689509;
        public static final int common_google_play_services_enable_text = 2131689510;
        public static final int common_google_play_services_enable_title = 2131689511;
        public static final int common_google_play_services_install_button = 2131689512;
        public static final int common_google_play_services_install_text = 2131689513;
        public static final int common_google_play_services_install_title = 2131689514;
        public static final int common_google_play_services_notification_channel_name = 2131689515;
        public static final int common_google_play_services_notification_ticker = 2131689516;
        public static final int common_google_play_services_unknown_issue = 2131689517;
        public static final int common_google_play_services_unsupported_text = 2131689518;
        public static final int common_google_play_services_update_button = 2131689519;
        public static final int common_google_play_services_update_text = 2131689520;
        public static final int common_google_play_services_update_title = 2131689521;
        public static final int common_google_play_services_updating_text = 2131689522;
        public static final int common_google_play_services_wear_update_text = 2131689523;
        public static final int common_open_on_phone = 2131689524;
        public static final int common_signin_button_text = 2131689525;
        public static final int common_signin_button_text_long = 2131689526;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130968666, 2130968770, 2130968771};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] MapAttrs = {2130968620, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968784, 2130968785, 2130968786, 2130968787, 2130968861, 2130968864, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969032, 2130969045};
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        public static final int MapAttrs_cameraTargetLat = 4;
        public static final int MapAttrs_cameraTargetLng = 5;
        public static final int MapAttrs_cameraTilt = 6;
        public static final int MapAttrs_cameraZoom = 7;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        public static final int MapAttrs_liteMode = 12;
        public static final int MapAttrs_mapType = 13;
        public static final int MapAttrs_uiCompass = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 16;
        public static final int MapAttrs_uiScrollGestures = 17;
        public static final int MapAttrs_uiTiltGestures = 18;
        public static final int MapAttrs_uiZoomControls = 19;
        public static final int MapAttrs_uiZoomGestures = 20;
        public static final int MapAttrs_useViewLifecycle = 21;
        public static final int MapAttrs_zOrderOnTop = 22;
        public static final int[] SignInButton = {2130968652, 2130968692, 2130968911};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
