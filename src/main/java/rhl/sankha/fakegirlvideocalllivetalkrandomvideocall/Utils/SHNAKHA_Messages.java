/*
 * One message as stored under messages/<user id> or kept by the fake chat. The empty constructor
 * lets the database create it before filling its fields by name; the four-argument one is the one
 * the send button uses.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils;

/**
 * One chat message: its text, its type, when it was sent (milliseconds) and the sender's user id.
 */
public class SHNAKHA_Messages {
    private String message;
    private String type;
    /**
     * Milliseconds since the epoch; the fake chat stores System.currentTimeMillis() here.
     */
    private long time;
    private String from;

    public SHNAKHA_Messages() {
    }

    public SHNAKHA_Messages(String message, String type, long time, String from) {
        this.message = message;
        this.type = type;
        this.time = time;
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getFrom() {
        return from;
    }
}
