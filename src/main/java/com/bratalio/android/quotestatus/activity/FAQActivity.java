/*
 * Shows a fixed help screen: five question-and-answer entries are built in onCreate, passed to
 * FaqAdapter and laid out top to bottom in a RecyclerView. Each answer is written as HTML and
 * turned into plain text with Html.fromHtml and toString, so line breaks and the bullet entity
 * survive as characters while styling is dropped. The Android version decides which fromHtml
 * overload does the conversion, and both branches carry the same titles and markup. The back icon
 * in the toolbar closes the screen, and the toolbar title is set in code.
 */
package com.bratalio.android.quotestatus.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.list.FaqAdapter;

import com.bratalio.android.quotestatus.R;
import com.bratalio.android.quotestatus.model.FAQ;

import java.util.ArrayList;

/**
 * Opened from the main screen's FAQ item with no extras, so everything it shows comes from the
 * strings below.
 */
public class FAQActivity extends AppCompatActivity {

    /**
     * Bound in onCreate after setContentView and null until then.
     */
    public RecyclerView recyclerView;

    /**
     * Filled once per onCreate in display order; a recreated activity gets a new instance and so
     * starts again from an empty list.
     */
    public ArrayList<FAQ> faqs = new ArrayList<>();
    /**
     * Built after faqs is filled and then attached to recyclerView, so all entries are present
     * when the list is first drawn.
     */
    public FaqAdapter adapter;

    /**
     * The order matters here: the layout must be inflated before any findViewById call, and the
     * list must be complete before the adapter is created.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_faq);

        // The two-argument fromHtml and FROM_HTML_MODE_COMPACT exist only from API 24 (Nougat);
        // older versions fall back to the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Each br tag becomes a newline in the resulting text, so a pair of them leaves a
            // blank line between steps; the align attribute and all other styling are lost once
            // toString drops the spans.
            faqs.add(new FAQ("Cannot Save or Share image ?", Html.fromHtml("<html><body><p align=\"justify\">To share or download image from Picture Quotes & Creator App you must allow Write Permission to app.<br><br>Please follow below steps<br>&#8226;    Go-To Settings<br>&#8226;    Go-To App Manage(App Settings)<br>&#8226;    Find out Picture Quotes & Creator app  from installed application list and select.<br>&#8226;    Go-To Permission Section.<br>&#8226;    Turn on Storage Permission.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString()));
            faqs.add(new FAQ("Share Quote Text?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Click on copy button or copy image then pest in anywhere.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString()));
            faqs.add(new FAQ("Uninstall Application Completely", Html.fromHtml("<html><body><p align=\"justify\">If you have multiple Google account in your device, and you want to restore IN-APP purchase in Picture Quotes & Creator application then you have to first Uninstall Picture Quotes & Creator application completely, follow below steps to uninstall application completely.<br><br>&#8226;    Go to Settings.<br><br>&#8226;    Select Apps (Manage Apps or App Manager).<br><br>&#8226;    Find and open the application that you want to uninstall<br><br>&#8226;    Then, open the overflow menu (3 vertical dots that displaying top right side), and choose Uninstall for all users.<br><br>&#8226;    Now you can switch Google account which you used to purchase in Picture Quotes & Creator and Set as primary account of the your play store.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString()));
            faqs.add(new FAQ("Switch Google accounts in a Google Play app", Html.fromHtml("<html><body><p align=\"justify\">If you have problem in restoring purchases then it can be the issue of multiple account you are using on Google Play app, because when you install Picture Quotes & Creator app from google play store and purchase from another google account that you made primary account later(while adding another google account after some time).<br><br>&#8226;    Open a Google Play app.<br><br>&#8226;    Tap Menu (If you don't see the menu icon in the top left corner, tap back until you're on the app home screen).<br><br>&#8226;    Look for the name and email address of the account you're using at the top of the screen.<br><br>&#8226;    Tap the Down arrow.<br><br>&#8226;        Tap the account you want to use.(Now selected google account is your primary google of the play store).</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString()));
            faqs.add(new FAQ("Any other questions?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    You can send us a message, Write your questions and submit, we will respond you in a short time.<br><br>&#8226;    You can also share your queries and feedback through an email at support@mail.example</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString()));
        } else {
            // Same five entries in the same order as the branch above, so a change to one branch
            // has to be repeated here or older devices show different text. The one-argument form
            // behaves like legacy mode, which puts two newlines around block elements, so spacing
            // around the paragraph can differ slightly from compact mode.
            faqs.add(new FAQ("Cannot Save or Share image ?", Html.fromHtml("<html><body><p align=\"justify\">To share or download image from Picture Quotes & Creator App you must allow Write Permission to app.<br><br>Please follow below steps<br>&#8226;    Go-To Settings<br>&#8226;    Go-To App Manage(App Settings)<br>&#8226;    Find out Picture Quotes & Creator app  from installed application list and select.<br>&#8226;    Go-To Permission Section.<br>&#8226;    Turn on Storage Permission.</p></body></html>").toString()));
            faqs.add(new FAQ("Share Quote Text?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Click on copy button or copy image then pest in anywhere.</p></body></html>").toString()));
            faqs.add(new FAQ("Uninstall Application Completely", Html.fromHtml("<html><body><p align=\"justify\">If you have multiple Google account in your device, and you want to restore IN-APP purchase in Picture Quotes & Creator application then you have to first Uninstall Picture Quotes & Creator application completely, follow below steps to uninstall application completely.<br><br>&#8226;    Go to Settings.<br><br>&#8226;    Select Apps (Manage Apps or App Manager).<br><br>&#8226;    Find and open the application that you want to uninstall<br><br>&#8226;    Then, open the overflow menu (3 vertical dots that displaying top right side), and choose Uninstall for all users.<br><br>&#8226;    Now you can switch Google account which you used to purchase in Picture Quotes & Creator and Set as primary account of the your play store.</p></body></html>").toString()));
            faqs.add(new FAQ("Switch Google accounts in a Google Play app", Html.fromHtml("<html><body><p align=\"justify\">If you have problem in restoring purchases then it can be the issue of multiple account you are using on Google Play app, because when you install Picture Quotes & Creator app from google play store and purchase from another google account that you made primary account later(while adding another google account after some time).<br><br>&#8226;    Open a Google Play app.<br><br>&#8226;    Tap Menu (If you don't see the menu icon in the top left corner, tap back until you're on the app home screen).<br><br>&#8226;    Look for the name and email address of the account you're using at the top of the screen.<br><br>&#8226;    Tap the Down arrow.<br><br>&#8226;        Tap the account you want to use.(Now selected google account is your primary google of the play store).</p></body></html>").toString()));
            faqs.add(new FAQ("Any other questions?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    You can send us a message, Write your questions and submit, we will respond you in a short time.<br><br>&#8226;    You can also share your queries and feedback through an email at support@mail.example</p></body></html>").toString()));
        }

        // rcvFaqContainer has to be in activity_faq; otherwise findViewById returns null and the
        // next call throws.
        recyclerView = (RecyclerView) findViewById(R.id.rcvFaqContainer);
        adapter = new FaqAdapter(faqs, this);
        // Vertical and not reversed, so entries appear top to bottom in the order they were added.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);

        // finish closes only this screen and returns to whichever activity started it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.toolbar_title)).setText("FAQ's");
    }
}
