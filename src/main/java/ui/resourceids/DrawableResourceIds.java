/*
 * Holds twenty-two named int constants and nothing else, with no methods or mutable state. Each is
 * a static final int set from a literal, so Java copies its value into every class that uses it,
 * and a changed value reaches a caller only after that caller is recompiled.
 */
package ui.resourceids;

public final class DrawableResourceIds {

    public static final int stripe_check_account = 2131165546;
    public static final int stripe_check_base = 2131165547;
    public static final int stripe_check_routing = 2131165548;
    public static final int stripe_consent_logo_ellipsis = 2131165549;
    /**
     * The values are not contiguous: stripe_consent_logo_ellipsis is 2131165549 and this one is
     * 2131165556, a step of seven, so no constant can be reached by adding an offset to another.
     */
    public static final int stripe_ic_arrow_right_circle = 2131165556;
    public static final int stripe_ic_bank = 2131165557;
    public static final int stripe_ic_brandicon_institution = 2131165592;
    public static final int stripe_ic_brandicon_institution_circle = 2131165593;
    public static final int stripe_ic_check = 2131165596;
    public static final int stripe_ic_check_circle = 2131165597;
    public static final int stripe_ic_check_circle_emtpy = 2131165598;
    public static final int stripe_ic_checkbox_no = 2131165599;
    public static final int stripe_ic_checkbox_yes = 2131165600;
    public static final int stripe_ic_edit = 2131165613;
    public static final int stripe_ic_loading_spinner = 2131165618;
    public static final int stripe_ic_mail = 2131165620;
    public static final int stripe_ic_radio_no = 2131165669;
    public static final int stripe_ic_radio_yes = 2131165670;
    public static final int stripe_ic_warning = 2131165678;
    public static final int stripe_ic_warning_circle = 2131165679;
    public static final int stripe_logo = 2131165692;
    public static final int stripe_prepane_phone_bg = 2131165694;

}
