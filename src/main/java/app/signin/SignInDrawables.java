/*
 * Gives named int values as public static final fields, all but one set in their declarations.
 * common_full_open_on_phone is a blank final assigned in the static initializer, so it is read
 * from this class at run time rather than inlined like the others.
 */
package app.signin;

public final class SignInDrawables {

      public static final int common_full_open_on_phone;
      /**
       * Values rise by one from 2131165338 through 2131165356, then skip to 2131165363. They fall
       * in gaps MaterialDrawables leaves, so no number appears in both classes.
       */
      public static final int common_google_signin_btn_icon_dark = 2131165339;
      public static final int common_google_signin_btn_icon_dark_focused = 2131165340;
      public static final int common_google_signin_btn_icon_dark_normal = 2131165341;
      public static final int common_google_signin_btn_icon_dark_normal_background = 2131165342;
      public static final int common_google_signin_btn_icon_disabled = 2131165343;
      public static final int common_google_signin_btn_icon_light = 2131165344;
      public static final int common_google_signin_btn_icon_light_focused = 2131165345;
      public static final int common_google_signin_btn_icon_light_normal = 2131165346;
      public static final int common_google_signin_btn_icon_light_normal_background = 2131165347;
      public static final int common_google_signin_btn_text_dark = 2131165348;
      public static final int common_google_signin_btn_text_dark_focused = 2131165349;
      public static final int common_google_signin_btn_text_dark_normal = 2131165350;
      public static final int common_google_signin_btn_text_dark_normal_background = 2131165351;
      public static final int common_google_signin_btn_text_disabled = 2131165352;
      public static final int common_google_signin_btn_text_light = 2131165353;
      public static final int common_google_signin_btn_text_light_focused = 2131165354;
      public static final int common_google_signin_btn_text_light_normal = 2131165355;
      public static final int common_google_signin_btn_text_light_normal_background = 2131165356;
      public static final int googleg_disabled_color_18 = 2131165363;
      public static final int googleg_standard_color_18 = 2131165364;

      static {
            // Gives the only blank final its value, 2131165338, one below
            // common_google_signin_btn_icon_dark; without this line the class would not compile.
            common_full_open_on_phone = 2131165338;
      }
}
