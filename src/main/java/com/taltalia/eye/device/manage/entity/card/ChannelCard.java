/*
 * Holds a small snapshot of one channel that can cross Android components as a Parcelable and can
 * be written with Java serialization. Four constructors fill it: from raw values, from a Channel,
 * or from a SubChannel, whose id and sub type become the channel number and channel type. The
 * Parcel constructor and writeToParcel must read and write the same seven fields in the same
 * order. convertToChannel rebuilds a bare Channel from five of those fields.
 */
package com.taltalia.eye.device.manage.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.io.Serializable;

/**
 * A light reference to one channel of one device (cid and channel number, plus its name, type,
 * sub code and preview stream), passed between screens as a Parcelable and stored with the
 * preview layout as a Serializable. The full channel is looked up again by cid and number.
 */
public class ChannelCard implements Parcelable, Serializable {
    /**
     * Serialized copies must carry this same value to deserialize; changing it makes existing
     * stored copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String chanName;
    private String cid;
    private int channelNo;
    private int channelType;
    private int cctvType;
    private String subCode;
    private int previewStream;

    /**
     * Leaves cctvType and previewStream at 0 and subCode null.
     */
    public ChannelCard(String chanName, String cid, int channelNo, int channelType) {
        this.chanName = chanName;
        this.cid = cid;
        this.channelNo = channelNo;
        this.channelType = channelType;
    }

    public ChannelCard(String chanName, String cid, int channelNo, int channelType, int cctvType, String subCode) {
        this(chanName, cid, channelNo, channelType);
        this.cctvType = cctvType;
        this.subCode = subCode;
    }

    /**
     * A card made from a Channel keeps cctvType 0 and subCode null; the preview stream is the only
     * field added here.
     */
    public ChannelCard(Channel channel) {
        this(channel.getChanName(), channel.getCid(), channel.getChannelNo(), channel.getChannelType());
        this.previewStream = channel.getPreviewStream();
    }

    public ChannelCard(SubChannel subChannel) {
        // The sub-channel's id fills channelNo, and its sub type fills channelType.
        this(subChannel.getName(), subChannel.getCid(), subChannel.getId(), subChannel.getSubType(),
                subChannel.getCctvType(), subChannel.getCode());
        this.previewStream = subChannel.getPreviewStream();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value, for example reading cid into chanName.
     */
    protected ChannelCard(Parcel in) {
        chanName = in.readString();
        cid = in.readString();
        channelNo = in.readInt();
        channelType = in.readInt();
        cctvType = in.readInt();
        subCode = in.readString();
        previewStream = in.readInt();
    }

    /**
     * Android locates this creator by the field name CREATOR when it unparcels a card.
     */
    public static final Creator<ChannelCard> CREATOR = new Creator<ChannelCard>() {
        @Override
        public ChannelCard createFromParcel(Parcel in) {
            return new ChannelCard(in);
        }

        @Override
        public ChannelCard[] newArray(int size) {
            return new ChannelCard[size];
        }
    };

    /**
     * A bare Channel with this card's cid, number, name, type and preview stream; no device is
     * attached.
     */
    public Channel convertToChannel() {
        Channel channel = new Channel();
        channel.setCid(cid);
        channel.setChannelNo(channelNo);
        channel.setChanName(chanName);
        channel.setChannelType(channelType);
        // cctvType and subCode are not copied, so a card built from a SubChannel loses them in the
        // returned Channel.
        channel.setPreviewStream(previewStream);
        return channel;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public String getCid() {
        return cid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getCctvType() {
        return cctvType;
    }

    public String getSubCode() {
        return subCode;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chanName);
        dest.writeString(cid);
        dest.writeInt(channelNo);
        dest.writeInt(channelType);
        dest.writeInt(cctvType);
        dest.writeString(subCode);
        dest.writeInt(previewStream);
    }
}
