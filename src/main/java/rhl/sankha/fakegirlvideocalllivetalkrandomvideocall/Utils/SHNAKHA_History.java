/*
 * Data holder that the database fills by field name. It has only getters and no constructor
 * arguments, so the shown code reads entries and does not build them.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils;

/**
 * One entry under history/<user id>: who, and a date of the form "date__time".
 */
public class SHNAKHA_History {
    private String username;
    private String date;

    public String getUsername() {
        return username;
    }

    public String getDate() {
        return date;
    }
}
