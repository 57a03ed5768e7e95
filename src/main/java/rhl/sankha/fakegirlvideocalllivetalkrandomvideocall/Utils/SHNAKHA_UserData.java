/*
 * Static fields shared by every screen. Home fills them from the "PREF" preferences, and the list
 * screens read user_id when they are created.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils;

/**
 * The signed-in user, read from the "PREF" preferences when Home opens.
 */
public class SHNAKHA_UserData {
    public static String user_name;
    public static String user_id;
    public static String email;
}
