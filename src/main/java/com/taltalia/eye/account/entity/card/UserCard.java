/*
 * A Parcelable holder of account, password and email for passing in intents. The one-argument
 * constructor leaves password and email null, and the two-argument one leaves email null, until
 * the setters fill them. A card is rebuilt from a Parcel by reading the three strings in the order
 * writeToParcel wrote them.
 */
package com.taltalia.eye.account.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account data handed between the register and password-reset screens. The email field holds the
 * address or phone number the verification code was sent to.
 */
public class UserCard implements Parcelable {

    private String account;
    private String password;
    private String email;

    public UserCard(String account) {
        this.account = account;
    }

    public UserCard(String account, String password) {
        this.account = account;
        this.password = password;
    }

    /**
     * Reads must follow writeToParcel's order exactly. A new field has to go at the same position
     * in both methods, or the values shift into the wrong fields.
     */
    protected UserCard(Parcel in) {
        account = in.readString();
        password = in.readString();
        email = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild cards from a Parcel.
     */
    public static final Creator<UserCard> CREATOR = new Creator<UserCard>() {
        @Override
        public UserCard createFromParcel(Parcel in) {
            return new UserCard(in);
        }

        @Override
        public UserCard[] newArray(int size) {
            return new UserCard[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(password);
        dest.writeString(email);
    }
}
