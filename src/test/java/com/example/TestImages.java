/*
 * Replaces Picasso's loading for tests. install builds a fresh Picasso singleton whose added
 * handler claims every request, records its address in requested and answers with a blank bitmap.
 * await pumps the main looper until a view shows Picasso's result. Call install before any view
 * starts a load, since loads started earlier go to the previous singleton.
 */
package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Answers every address Picasso asks for with a plain 40x30 bitmap, and notes each address. */
public class TestImages extends RequestHandler {

	/**
	 * A copy-on-write list, since Picasso fills it while tests read it; duplicates are kept, so
	 * tests compare it as a set.
	 */
	public static final List<String> requested = new CopyOnWriteArrayList<>();

	/**
	 * Gives each test a new Picasso singleton and empties the notes. Robolectric drops the messages
	 * still queued on Picasso's dispatcher when a test ends, so a shared Picasso could keep a request
	 * that never completes and hand the next test's request for the same image to it.
	 */
	public static void install() throws ReflectiveOperationException {
		// The private singleton field is cleared by reflection so that setSingletonInstance below
		// finds none set.
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
		Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
				.addRequestHandler(new TestImages()).build());
		// Emptied on each install so a test sees only its own addresses.
		requested.clear();
	}

	@Override
	public boolean canHandleRequest(Request data) {
		// Returning true claims every request for this handler, and each claimed request is noted
		// here.
		requested.add(data.uri.toString());
		return true;
	}

	@Override
	public Result load(Request request, int networkPolicy) {
		return new Result(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
	}

	/** Runs the main looper until Picasso has put its image in the view, and returns that image. */
	public static Bitmap await(ImageView view) throws InterruptedException {
		// Up to 100 rounds of 10 ms real sleep and 50 ms looper time; stops once the drawable is a
		// PicassoDrawable, which the placeholder is not.
		for (int i = 0; i < 100 && !(view.getDrawable() != null
				&& view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// PicassoDrawable is a BitmapDrawable; if the loop ran out first, this cast or a null
		// drawable throws and fails the test.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
