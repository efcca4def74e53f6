/*
 * Makes a span of text open its URL with whatever app handles ACTION_VIEW for it, started from the
 * login activity.
 */
package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fennenia.paymentbox.ui.LoginActivity;

public final class UrlClickableSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final String url;

    public UrlClickableSpan(LoginActivity loginActivity, String str) {
        this.activity = loginActivity;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "widget");
        // Any failure to start, such as no app for the link, is swallowed, so the tap does
        // nothing.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        } catch (Exception unused) {
        }
    }
}
