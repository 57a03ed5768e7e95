/*
 * Reuses the friend-request screen unchanged, but reads friends/<user id> by overriding node().
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

/**
 * Lists the user ids that are keys under friends/<user id>, as friend requests are listed.
 */
public class SHNAKHA_FriendsActivity extends SHNAKHA_FriendRequestActivity {

    @Override
    protected String node() {
        return "friends";
    }
}
