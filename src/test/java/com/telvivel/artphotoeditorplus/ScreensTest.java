/*
 * Robolectric tests for the screens around the editor: the splash, the home screen (ImportPic), My
 * Creations, the picture preview and the share screen. Helpers write real PNG files into the app's
 * folders, send back presses and click dialog buttons. Tests watch which activity each action
 * starts and whether a screen is finishing. The static list TypefaceUtils.creations and the folder
 * at TypefaceUtils.creationsPath are shared between My Creations and the preview. The preview
 * helper fills that list itself, as My Creations would.
 */
package com.telvivel.artphotoeditorplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash, home, My Creations, the preview and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Writes a 30 by 20 PNG whatever the name says, so .jpeg and .txt names still hold PNG bytes.
     * mkdirs lets a test use a folder that does not exist yet.
     */
    static File picture(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Steps.photo(30, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the class name of the screen last started. getNextStartedActivity gives null when
     * nothing was started, so this throws in that case.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Steps.idle(0);
    }

    /**
     * The cast means only support-library alert dialogs can be pressed this way.
     */
    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        Steps.idle(0);
    }

    @Test
    public void splashFadesInItsImagesOneAfterAnotherThenOpensHome() {
        // Only create() runs here, so no fade has played when visibility is first checked.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        assertEquals(View.INVISIBLE, splash.image2.getVisibility());
        assertEquals(View.INVISIBLE, splash.image4.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Steps.idle(2);  // each fade's end starts the next; the last one opens home
        assertEquals(View.VISIBLE, splash.image4.getVisibility());
        assertEquals(ImportPic.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeAsksForPermissionsThenOpensThePickedPhotoInTheEditor() throws Exception {
        ImportPic home = Robolectric.buildActivity(ImportPic.class).setup().get();
        // The permission prompt is a framework android.app.AlertDialog. It is named in full
        // because the imported AlertDialog is the support-library one.
        android.app.AlertDialog permission = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(permission.isShowing());
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle(0);
        // Accepting the prompt requests exactly the set in PermissionHelper.PERMISSIONS.
        assertArrayEquals(PermissionHelper.PERMISSIONS,
                shadowOf(home).getLastRequestedPermission().requestedPermissions);

        home.findViewById(R.id.btnPickPhoto).performClick();
        // The pick button starts a chooser. The real request, a get-content for any image type, is
        // carried inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = picture(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Returning a file Uri as the chooser's result makes home load it. A width of 30 shows the
        // written picture was decoded, and then the editor opens.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(30, ImportPic.pickedBitmap.getWidth());
        assertEquals(MainActivity.class.getName(), next(home));
    }

    @Test
    public void homeOpensMyCreationsAndAsksBeforeLeaving() {
        ImportPic home = Robolectric.buildActivity(ImportPic.class).setup().get();
        // The first back shows an exit dialog, and its negative button keeps home open. A second
        // back answered positively finishes home.
        back(home);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        back(home);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());

        // A new home is built because the previous one is finishing.
        home = Robolectric.buildActivity(ImportPic.class).setup().get();
        home.findViewById(R.id.btnMyCreations).performClick();
        assertEquals(MyCreationActivity.class.getName(), next(home));
    }

    @Test
    public void myCreationsListsPicturesNewestFirstAndOpensTheTappedOne() throws Exception {
        // With no saved pictures, the placeholder shows and the grid is gone.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.imgNoImg).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.gvCreationtList).getVisibility());

        File folder = new File(TypefaceUtils.creationsPath);
        // Files are written out of date order, and one has a .txt name. The expected list follows
        // the dates in the names, newest first, and leaves the .txt file out even though it holds
        // PNG bytes.
        File older = picture(folder, "20250101_100000.jpeg");
        File newest = picture(folder, "20261218_120000.jpeg");
        File middle = picture(folder, "20260505_090000.png");
        picture(folder, "notes.txt");
        // A fresh activity is built so that it sees the files written after the first one was set
        // up.
        creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        Steps.idle(0);
        GridView grid = creations.findViewById(R.id.gvCreationtList);
        assertEquals(View.GONE, creations.findViewById(R.id.imgNoImg).getVisibility());
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), older.getPath()), TypefaceUtils.creations);

        // Tapping the icon in cell 1 sends position 1 as the id extra and that picture's path as
        // img_path.
        grid.getChildAt(1).findViewById(R.id.imgIcon).performClick();
        Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("id", -1));
        assertEquals(middle.getPath(), preview.getStringExtra("img_path"));

        // Back from My Creations opens home and finishes.
        back(creations);
        assertEquals(ImportPic.class.getName(), next(creations));
        assertTrue(creations.isFinishing());
    }

    /** Opens the preview as My Creations does, at the tapped picture. */
    static ImagePreviewActivity preview(int tapped, File... pictures) {
        TypefaceUtils.creations.clear();
        for (File picture : pictures) {
            TypefaceUtils.creations.add(picture.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("id", tapped);
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void previewPagesFromTheTappedPictureAndDeletesOnlyWhenConfirmed() throws Exception {
        File folder = new File(TypefaceUtils.creationsPath);
        File a = picture(folder, "a.png"), b = picture(folder, "b.png"), c = picture(folder, "c.png");
        ImagePreviewActivity preview = preview(1, a, b, c);
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(3, preview.viewPager.getAdapter().getCount());

        preview.findViewById(R.id.btnDelete).performClick();
        // The negative button keeps the file. The positive one deletes it from disk and from
        // imagePaths, which leaves two pages with the pager at 0.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.exists());
        preview.findViewById(R.id.btnDelete).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(Arrays.asList(a.getPath(), c.getPath()), preview.imagePaths);
        assertEquals(2, preview.viewPager.getAdapter().getCount());
        assertEquals(0, preview.viewPager.getCurrentItem());

        preview.findViewById(R.id.btnClose).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void deletingTheFirstKeepsTheFirstPageAndDeletingTheLastClosesThePreview() throws Exception {
        File folder = new File(TypefaceUtils.creationsPath);
        File a = picture(folder, "a.png"), b = picture(folder, "b.png");
        ImagePreviewActivity preview = preview(0, a, b);
        preview.findViewById(R.id.btnDelete).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Deleting the first of two keeps position 0, now showing b. Deleting the last remaining
        // picture closes the preview.
        assertEquals(0, preview.currentPosition);
        assertEquals(b.getPath(), preview.imagePaths.get(0));
        assertFalse(preview.isFinishing());

        preview.findViewById(R.id.btnDelete).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareShowsTheSavedPictureAndSendsItToEachApp() throws Exception {
        // The share screen takes the picture it shows and the path it sends from
        // AddTextAndStickerActivity's statics, so both are set before the build.
        AddTextAndStickerActivity.finalBitmap = Steps.photo(30, 20);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());  // as on a phone
        AddTextAndStickerActivity.savedImagePath = picture(pictures, "20261218_130000.jpeg").getPath();
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
        assertSame(AddTextAndStickerActivity.finalBitmap, Steps.shown(share.findViewById(R.id.imgFinalImg)));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. Each app row must then end in its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] apps = {R.id.llWhatsapp, R.id.llFacebook, R.id.llInstagram};
        String[] missing = {"WhatsApp is not installed", "Facebook is not installed", "Instagram is not installed"};
        for (int i = 0; i < apps.length; i++) {
            share.findViewById(apps[i]).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
        }
        // With the check off, starts are only recorded. The first row's send can then be read:
        // aimed at one app's package, carrying a content Uri from the app's own provider
        // authority.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        share.findViewById(R.id.llWhatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.telvivel.artphotoeditorplus.provider", stream.getAuthority());
        // The last row opens the system chooser rather than a fixed app.
        share.findViewById(R.id.llShareMore).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

        // Back from sharing leads to My Creations.
        back(share);
        assertEquals(MyCreationActivity.class.getName(), next(share));
    }
}
