package com.bratalio.android.quotestatus;

import android.app.Application;

import c.c.b.a.a.l;
import c.c.d.p.m;
import c.c.d.p.o;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // The built settings are handed to m.b() before l.a(this) runs.
        o.b_2 settingsBuilder = new o.b_2();
        settingsBuilder.a(true);
        o settings = settingsBuilder.a();
        m.b().a(settings);

        l.a(this);
    }
}
