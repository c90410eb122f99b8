package com.quanoto.xiaohongmao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.activity.GuideActivity;
import com.quanoto.xiaohongmao.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the backend replacement, then the app from its launcher activity,
 * run to the first screen that waits for the user, whose texts it prints; on a first run that is
 * the guide, through which it goes on to the main screen. Writes a PNG of the last screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle(1500);
        screen = follow(screen);
        print(screen);
        if (screen instanceof GuideActivity) {
            // a first run: page through the guide as a user does and tap its last page's button
            ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(3);
            idle(500);
            screen.findViewById(R.id.tv_guide).performClick();
            screen = follow(screen);
            print(screen);
        }
        View decor = screen.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /** Follows each screen the app opens by itself until one waits for the user. */
    private static Activity follow(Activity screen) throws Exception {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // a permission request
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(30);
                idle(30);
            }
        }
        return screen;
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printShown(screen.getWindow().getDecorView());
    }

    /** The texts inside the window's bounds (not those of pages or pull bars out of sight). */
    private static void printShown(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printShown(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
