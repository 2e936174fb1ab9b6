/*
 * Holds one contact as plain strings, set and read through accessors. The four flags start at "0",
 * so a contact whose flags were never set counts as not invited, not paid, not a speaker and not
 * added. InviteListAdpater reads getIs_invited or getIs_added to choose which rows start ticked.
 * avatar, isPaid, is_speaker and speakerCount have setters but no getters.
 */
package com.example.care24.bridge.BroadcastModule;

/**
 * One contact of the invite list. The flags are "1" or "0", and "0" until the server sends them.
 */
public class InviatedContactPojo {
    /**
     * The adapter keeps ticks in sets of these ids, so two contacts with the same id tick and
     * untick together.
     */
    private String id;
    private String avatar;
    private String countryCode;
    private String contactNumber;
    private String name;
    /**
     * "1" means yes; any other value, including the "0" default, counts as no wherever the adapter
     * compares against "1".
     */
    private String is_invited = "0";
    private String isPaid = "0";
    private String is_speaker = "0";
    private String is_added = "0";
    /**
     * Has no default, unlike the flags, so it stays null until set.
     */
    private String speakerCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_invited() {
        return is_invited;
    }

    public void setIs_invited(String is_invited) {
        this.is_invited = is_invited;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setIs_speaker(String is_speaker) {
        this.is_speaker = is_speaker;
    }

    public String getIs_added() {
        return is_added;
    }

    public void setIs_added(String is_added) {
        this.is_added = is_added;
    }

    public void setSpeakerCount(String speakerCount) {
        this.speakerCount = speakerCount;
    }
}
