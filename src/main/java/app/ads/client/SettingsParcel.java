/*
 * Parcelable holding three booleans, built either from a bd1 value or directly. It is written as a
 * header-framed parcel with field ids 2, 3 and 4, and CREATOR is a ParcelCreator built with 6.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.bd1;

import parcelable.BaseParcelable;
import parcelio.ParcelWriter;

public final class SettingsParcel
    extends BaseParcelable
{

    public static final Parcelable.Creator<SettingsParcel> CREATOR = new ParcelCreator(6);
    public final boolean clickToPlay;
    public final boolean customControls;
    public final boolean startMuted;

    public SettingsParcel(bd1 bd1Obj)
    {
        // bd1 fields a, b and c map to startMuted, clickToPlay and customControls in that order.
        this.startMuted = bd1Obj.a;
        this.clickToPlay = bd1Obj.b;
        this.customControls = bd1Obj.c;
    }

    /**
     * Arguments map in order: flag to startMuted, flag1 to clickToPlay, flag2 to customControls.
     */
    public SettingsParcel(boolean flag, boolean flag1, boolean flag2)
    {
        this.startMuted = flag;
        this.clickToPlay = flag1;
        this.customControls = flag2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag)
    {
        // The flag parameter is overwritten with the value returned by beginHeader, which is
        // passed back to finishHeader at the end.
        flag = ParcelWriter.beginHeader(parcel, 20293);
        // Each boolean follows a field header with its id and 4 and is written as an int. For
        // example, startMuted true, clickToPlay false and customControls true write 1, 0, 1.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        int z = 0;
        parcel.writeInt(this.startMuted ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.clickToPlay ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        if(this.customControls)
		{
			z = 1;
		}
        parcel.writeInt(z);
        ParcelWriter.finishHeader(parcel, flag);
    }
}
