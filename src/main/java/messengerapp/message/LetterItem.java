/*
 * Model for one letter. The TargetedMessage constructor copies each field one to one into names
 * that match the letters table columns.
 */
package messengerapp.message;

import java.util.Date;

import messengerapp.api.TargetedMessage;

public class LetterItem {
    public String messageId;
    public String userId;
    public String userName;
    public Date datetime;
    public String message;
    public int target;
    public String profilePictureUrl;
    public String imageUrl;
    public String lang;

    public LetterItem() {
    }

    public LetterItem(TargetedMessage targetedMessage) {
        this.messageId = targetedMessage.messageId;
        // facebookId is converted with String.valueOf so it fits the VARCHAR user_id column.
        this.userId = String.valueOf(targetedMessage.facebookId);
        this.userName = targetedMessage.name;
        this.datetime = targetedMessage.date;
        this.message = targetedMessage.message;
        this.target = targetedMessage.target;
        this.profilePictureUrl = targetedMessage.picUrl;
        this.imageUrl = targetedMessage.imageUrl;
        this.lang = targetedMessage.language;
    }
}
