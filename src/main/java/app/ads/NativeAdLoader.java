/*
 * Assembles and starts a native ad load as soon as it is constructed. A builder gets
 * NativeAdLoadedListener, options built from a video options builder with a set to true, and
 * NativeAdFailureListener; it is then built into a loader, which is given a fresh d_2.a_2 object.
 * The public context, container and shownAd fields are the state both listeners read and write.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.widget.RelativeLayout;

import c.c.b.a.a.s.j;
import c.c.b.a.d.o.q;
import c.c.b.a.g.a.d1;
import c.c.b.a.g.a.ec2;
import c.c.b.a.g.a.lc2;
import c.c.b.a.g.a.pc2;
import c.c.b.a.g.a.qb2;
import c.c.b.a.g.a.t9;
import c.c.b.a.g.a.w3;
import c.c.b.a.g.a.wc2;

public class NativeAdLoader {

    public Context context;
    public RelativeLayout container;
    /**
     * The ad currently displayed; null until the first delivery, then replaced by
     * NativeAdLoadedListener.
     */
    public j shownAd;


    public NativeAdLoader(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        q.a(context, "context cannot be null");
        ec2 clientFactory = pc2.j.b;
        t9 adapterCreator = new t9();
        wc2 loaderBuilder = new lc2(clientFactory, context, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator).a(context, false);
        // Each registration step has its own try, so a RemoteException in one is passed to q.d and
        // the later steps still run.
        try {
            loaderBuilder.a(new w3(new NativeAdLoadedListener(this)));
        } catch (RemoteException e) {
            q.d("Failed to add google native ad listener", e);
        }

         c.c.b.a.a.q.a_2 videoOptionsBuilder = new c.c.b.a.a.q.a_2() ;
        videoOptionsBuilder.a = true;

         c.c.b.a.a.q videoOptions = new c.c.b.a.a.q(videoOptionsBuilder, null);

        c.c.b.a.a.s.c_2.a_2 optionsBuilder = new c.c.b.a.a.s.c_2.a_2();
        optionsBuilder.e = videoOptions;

        c.c.b.a.a.s.c_2 options = optionsBuilder.a();

        try {
            loaderBuilder.a(new d1(options));
        } catch (RemoteException e) {
            q.d("Failed to specify native ad options", e);
        }

        NativeAdFailureListener withFailureListener = new NativeAdFailureListener(this);

        try {
            loaderBuilder.b(new qb2(withFailureListener));
        } catch (RemoteException e) {
            q.d("Failed to set AdListener.", e);
        }

        c.c.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new c.c.b.a.a.c_2(context, loaderBuilder.r1());
        } catch (RemoteException e) {
            q.c("Failed to build AdLoader.", e);
        }

        // If building threw, adLoader stays null and no load is started.
        if (adLoader != null) {
            adLoader.a(new c.c.b.a.a.d_2.a_2().a());
        }
    }



}
