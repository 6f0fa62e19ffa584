package androidx.appcompat.mad.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One house ad ("MAD") of the ad list: texts, images, optional video and the link it opens.
 */
public final class NativeMAdDetails implements Parcelable {
    public final String title;
    public final String iconUrl;
    public final String sponsor;
    public final String body;
    public final String imageUrl;
    public final String cta;
    public String videoUrl;
    /** The "url" of the list entry; opened on click. */
    public final String link;
    public final String clickUrl;
    public final String packageName;
    public final String smallImageUrl;
    public final boolean adaptive;
    /** Set when the small cover was fetched for a banner, which then shows it instead of the icon. */
    public boolean showLargeImage;

    public NativeMAdDetails(String title, String iconUrl, String sponsor, String body, String imageUrl, String cta,
                            String videoUrl, String link, String packageName, String smallImageUrl, boolean adaptive) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.sponsor = sponsor;
        this.body = body;
        this.imageUrl = imageUrl;
        this.cta = cta;
        this.videoUrl = videoUrl;
        this.link = link;
        this.clickUrl = link;
        this.packageName = packageName;
        this.smallImageUrl = smallImageUrl;
        this.adaptive = adaptive;
    }

    NativeMAdDetails(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0);
    }

    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public boolean hasBody() {
        return !TextUtils.isEmpty(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(sponsor);
        dest.writeString(body);
        dest.writeString(imageUrl);
        dest.writeString(cta);
        dest.writeString(videoUrl);
        dest.writeString(link);
        dest.writeString(packageName);
        dest.writeString(smallImageUrl);
        dest.writeInt(adaptive ? 1 : 0);
    }

    public static final Creator<NativeMAdDetails> CREATOR = new Creator<NativeMAdDetails>() {
        @Override
        public NativeMAdDetails createFromParcel(Parcel in) {
            return new NativeMAdDetails(in);
        }

        @Override
        public NativeMAdDetails[] newArray(int size) {
            return new NativeMAdDetails[size];
        }
    };
}
