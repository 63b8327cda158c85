/*
 * Plays one of several unrelated roles chosen by the constructor, which sets type and gives the
 * shared fields state, source and enabled a meaning for that role. No method checks type; each
 * casts state and source to what its role needs, so calling a method meant for another role fails
 * at one of those casts or on a null field. The roles include a locked ImageReader wrapper, a
 * comma joiner for item indexes, a set of load requests with a pending list, a lazily created
 * activity tracker guarded by the source lock, a MediaCodec adapter factory and an HTTP client
 * with a sized disk cache. Static helpers resolve and narrow dynamic-range sets.
 */
package app.ocr2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Surface;

import app.ads.AdsSettings;
import app.capture.FrameImage;
import app.capture.FrameImageWrapper;
import app.capture.ImageAvailableRelay;
import app.capture.SessionOptions;
import app.checks.Checks;
import app.compat.DispatchAdapter;
import app.executor.ChainCleanerBase;
import app.hardware.CharacteristicsCompat;
import app.http.HttpClient;
import app.http.HttpClientBuilder;
import app.http.ResponseCache;
import app.imageload.LoadUtils;
import app.imaging.ImageReadyListener;
import app.imaging.ImageSource;
import app.load.LoadRequest;
import app.load.SingleLoadRequest;
import app.log.Logger2;
import app.range.RangeProfiles;
import app.support.Snapshots;
import app.text.ItemGroup;
import app.text.ItemSource;
import app.text.ItemVisitor;

import com.google.android.gms.internal.ads.b10;
import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.br1;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.cr1;
import com.google.android.gms.internal.ads.er1;
import com.google.android.gms.internal.ads.fd_2;
import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.gd_2;
import com.google.android.gms.internal.ads.hr1;
import com.google.android.gms.internal.ads.i51;
import com.google.android.gms.internal.ads.jr1;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.pb1;
import com.google.android.gms.internal.ads.pv0;
import com.google.android.gms.internal.ads.qu;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.sv0;
import com.google.android.gms.internal.ads.t01;
import com.google.android.gms.internal.ads.xg;
import com.google.android.gms.internal.ads.xo1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class ResourceAdapter implements ImageSource, ItemVisitor, i51
{
	public Object					state;
	public Object					source;
	public int						type;
	/**
	 * In the ImageReader role enabled is false while a listener is set; in the joiner it means the
	 * next index is the first; toString reports it as isPaused for the request set; for the
	 * tracker it means initialize finished; for camera characteristics it records ten-bit support.
	 */
	public boolean					enabled;

    @Override
	public final Surface getSurface2()
	{
		// In the ImageReader role every reader call is made while holding the private lock object
		// that its constructor stores in state.
		synchronized(this.state)
		{
			return((ImageReader)this.source).getSurface();
		}
	}

	@Override
	public final void c (Object state)
	{
		((pv0)this.state).b0(true);
		// Marks the pv0 with b0(true), hands it to sv0.a, and calls g() only when the constructor
		// set enabled true.
		sv0	o = (sv0)this.source;
		o.a((pv0)this.state);
		
		if(this.enabled)
		{
			((sv0)this.source).g();
		}
	}

	@Override
	public final void close()
	{
		synchronized(this.state)
		{
			((ImageReader)this.source).close();
		}
	}

	@Override
	public final void appendItem (ItemGroup state, int index)
	{
		// The first call only clears the flag; later calls write a comma and a space first, so
		// indexes 3 then 5 give "3, 5".
		if(this.enabled)
		{
			this.enabled = false;
		}
		else
		{
			((StringBuilder)this.source).append(", ");
		}
		((StringBuilder)this.source).append(index);
	}

	@Override
	public final FrameImage acquireLatestImage2()
	{
		Image im = null;
		synchronized(this.state)
		{
			try
			{
				im = ((ImageReader)this.source).acquireLatestImage();
			}
			catch(RuntimeException exception)
			{
				// A RuntimeException with exactly this message is swallowed and the method returns
				// null; any other RuntimeException is rethrown.
				if("ImageReaderContext is not initialized".equals(exception.getMessage()))
				{
					;
				}
				else
				{
					throw exception;
				}
			}
			return im != null ? new FrameImageWrapper(im) : null;
		}
	}

	@Override
	public final int getImageFormat2()
	{
		synchronized(this.state)
		{
			return((ImageReader)this.source).getImageFormat();
		}
	}

	@Override
	public final void clearListener()
	{
		synchronized(this.state)
		{
			this.enabled = true;
			((ImageReader)this.source).setOnImageAvailableListener((ImageReader.OnImageAvailableListener)null, (Handler)null);
		}
	}

	@Override
	public final int getHeight()
	{
		synchronized(this.state)
		{
			return((ImageReader)this.source).getHeight();
		}
	}

	@Override
	public final int getWidth()
	{
		synchronized(this.state)
		{
			return((ImageReader)this.source).getWidth();
		}
	}

	@Override
	public final void setListener (final ImageReadyListener t, final Executor executor)
	{
		synchronized(this.state)
		{
			// The relay gets this adapter, the executor and the listener, and the reader invokes
			// it on the main-thread Handler; enabled stays false until clearListener sets it true
			// again under the same lock.
			this.enabled	= false;
			ImageAvailableRelay    l	= new ImageAvailableRelay(this, executor, t);
			((ImageReader)this.source).setOnImageAvailableListener(l, ChainCleanerBase.mainHandler());
		}
	}

	@Override
	public final int getMaxImages2()
	{
		synchronized(this.state)
		{
			return((ImageReader)this.source).getMaxImages();
		}
	}

	@Override
	public final FrameImage acquireNextImage2()
	{
		Image im = null;
		synchronized(this.state)
		{
			try
			{
				im = ((ImageReader)this.source).acquireNextImage();
			}
			catch(RuntimeException exception)
			{
				if("ImageReaderContext is not initialized".equals(exception.getMessage()))
				{
					;
				}
				else
				{
					throw exception;
				}
			}
			return im != null ? new FrameImageWrapper(im) : null;
		}
	}

	public final boolean removeTarget (LoadRequest target)
	{
		if(target == null)
		{
			return true;
		}

		boolean removed = ((Set)this.source).remove(target);
		// The list removal is evaluated first, so it always runs; the target is cleared if it was
		// found in the set, the pending list or both.
		boolean result = ((List)this.state).remove(target) || removed;
		if(result)
		{
			target.clear();
		}
		return result;
	}

	public final void resumeAll ()
	{
		for(LoadRequest r : Snapshots.copyOf((Set<LoadRequest>)this.source))
		{
			SingleLoadRequest   request = (SingleLoadRequest)r;
			// Each request that is neither complete nor cleared is cleared, then restarted at once
			// unless paused (enabled true), in which case it is queued in the pending list.
			if(!request.isComplete() && !request.isCleared())
			{
				request.clear();
				if(!this.enabled)
				{
					request.begin();
				}
				else
				{
					((List)this.state).add(request);
				}
			}
		}
	}

	public final void pauseAll ()
	{
		// Un-pauses, starts every request that is neither complete nor running, then empties the
		// pending list.
		this.enabled = false;
		for(LoadRequest r : Snapshots.copyOf((Set<LoadRequest>)this.source))
		{
			SingleLoadRequest   request = (SingleLoadRequest)r;
			if(!request.isComplete() && !request.isRunning())
			{
				request.begin();
			}
		}
		((List)this.state).clear();
	}

	public final Activity getActivity()
	{
		// Reads under the same source lock that registerListener and initialize hold; returns null
		// until one of them has created the tracker.
		synchronized(this.source)
		{
			fd_2	g = (fd_2)this.state;
			if(g == null)
			{
				return(null);
			}

			return g.X;
		}
	}

	public final Context getContext()
	{
		synchronized(this.source)
		{
			fd_2	g = (fd_2)this.state;
			if(g == null)
			{
				return(null);
			}

			return g.Y;
		}
	}

	public final AsyncCodecAdapter createCodec (hr1 ai)
		throws IOException
	{
		AsyncCodecAdapter	codec	=	null;
		String  codecName	= ai.a.a;
		MediaCodec	c			= null;
		try
		{
			String traceSectionName = "createCodec:" + codecName;
			int sdkVersion = t01.a;
			Trace.beginSection(traceSectionName);
			c			= MediaCodec.createByCodecName(codecName);
			int sats	= 0;
			jr1 queueingThread;
			// Takes the xo1 path, and sets bit 4 in the flags passed to configure, only when
			// enabled is true, t01.a is at least 34 and ss.g accepts the l field of ai.c;
			// otherwise an er1 with its own HandlerThread is used and the flags stay 0.
			if(this.enabled && t01.a >= 34 && ss.g(((b6_2)ai.c).l))
			{
				queueingThread = new xo1(c);
				sats |= 4;
			}
			else
			{
				Object queueState = er1.v0;
				// Both thread names come from AsyncCodecAdapter.threadName using the X fields of
				// the cr1 in state and the br1 in source, which the (int) constructor creates.
				queueingThread = new er1(c, new HandlerThread(AsyncCodecAdapter.threadName(((cr1)this.state).X, "ExoPlayer:MediaCodecQueueingThread:")));
			}
			codec = new AsyncCodecAdapter(c, new HandlerThread(AsyncCodecAdapter.threadName(((br1)this.source).X, "ExoPlayer:MediaCodecAsyncAdapter:")), queueingThread);
			Trace.endSection();
			AsyncCodecAdapter.configure(codec, ai.b, ai.d, sats);
			return codec;
		}
		catch(Exception e)
		{
			// On any failure the adapter is released if it was built, otherwise the raw MediaCodec
			// is released if it was created, and the exception is rethrown.
			if(codec == null)
			{
				if(c != null)
				{
					c.release();
				}
			}
			else
			{
				codec.release();
			}
			throw e;
		}
	}

	public final void registerListener (gd_2 listener)
	{
		synchronized(this.source)
		{
			if((fd_2)this.state == null)
			{
				this.state = new fd_2();
			}
			((fd_2)this.state).a(listener);
		}
	}

	@Override
	public final String toString ()
	{
		switch(type)
		{
			// Type 2 comes from the default branch of the (int, int) constructor, where source is
			// the request set; other types print only the default form.
			case (2):
			{
				return super.toString() + "{numRequests=" + ((Set)this.source).size() + ", isPaused=" + this.enabled + "}";
			}

			default:
			{
				return super.toString();
			}
		}
	}

	public final void initialize (Context context)
	{
		synchronized(this.source)
		{
			// enabled makes this a no-op after the first successful call.
			if(this.enabled)
			{
				return;
			}
			// Falls back to the given context when it has no application context; if that is not
			// an Application either, the method logs and returns with enabled still false, so a
			// later call tries again.
			Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
			Application app = null;
			if(appContext instanceof Application)
			{
				app = (Application)appContext;
			}
			if(app == null)
			{
				qu.g("Can not cast Context to Application");
				return;
			}
			if((fd_2)this.state == null)
			{
				this.state = new fd_2();
			}
			fd_2	tracker = (fd_2)this.state;
			// x0 keeps the lifecycle registration from happening twice, even when registerListener
			// created the tracker first.
			if(!tracker.x0)
			{
				app.registerActivityLifecycleCallbacks(tracker);
				if(context instanceof Activity)
				{
					tracker.c((Activity)context);
				}
				tracker.Y = app;
				xg	flag = ch.I0;
				tracker.y0 = (Long)AdsSettings.instance.flags.get(flag);
				tracker.x0 = true;
			}
			this.enabled = true;
		}
	}

	public final void removeListener (b10 listener)
	{
		synchronized(this.source)
		{
			fd_2	g = (fd_2)this.state;
			if(g == null)
			{
				return;
			}
			g.b(listener);
		}
	}

	@Override
	public final void w (Throwable w)
	{
		// Only when j() returns true: records the throwable with d0, clears the flag with
		// b0(false), then makes the same sv0.a hand-off and optional g() call as c.
		if(((pv0)this.state).j())
		{
			sv0	o = (sv0)this.source;
			((pv0)this.state).d0(w);
			((pv0)this.state).b0(false);
			o.a((pv0)this.state);
			if(this.enabled)
			{
				((sv0)this.source).g();
			}
		}
	}

//Constructor

	public ResourceAdapter (CharacteristicsCompat source)
	{
		this.type	    = 0;
		this.source     = source;
		this.state      = DispatchAdapter.fromCameraCharacteristics((CharacteristicsCompat)this.source);
		int[]   availableCapabilities = (int[])((CharacteristicsCompat)this.source).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
		boolean    result = false;
		if(availableCapabilities != null)
		{
			for(int capability : availableCapabilities)
			{
				// 18: ten-bit dynamic range capability
				if(capability == 18)
				{
					result = true;
					break;
				}
			}
		}
		this.enabled    = result;
	}

	public ResourceAdapter (String name, boolean enabled)
	{
		this.type   = 3;
		this.source = name;
		// Unlike the other roles, state here is a fixed package-name string and source is the
		// given name.
		this.state  = "com.google.android.gms";
		this.enabled= enabled;
	}

	public ResourceAdapter (ImageReader source)
	{
		this.type   = 1;
		this.state  = new Object();
		this.enabled= true;
		this.source = source;
	}

	public ResourceAdapter (Context context, int t)
	{
		this.type   = t;
		if(this.type != 10)
		{
			// For any type but 10, the ku.b executor runs an fn task given this adapter, code 7
			// and the context; this branch leaves source unset.
			this.state  = ku.b;
			((Executor)this.state).execute(new fn(this, 7, context));
		}
		else
		{
			StringBuilder	keyBuilder = LoadUtils.keyBuilder;
			File outFile	= new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
			if(!outFile.exists())
			{
				outFile.mkdirs();
			}
			long	size = 5242880L;
			try
			{
				StatFs  statFS  = new StatFs(outFile.getAbsolutePath());
				// The cache gets a fiftieth of the volume, clamped to 5 to 50 MiB: 16 GiB gives
				// about 328 MiB, cut to 50; 1 GiB gives about 20.5 MiB, kept; 100 MiB gives 2 MiB,
				// raised to 5. If StatFs rejects the path, the size stays 5 MiB.
				size	= statFS.getBlockCountLong() * statFS.getBlockSizeLong() / 50;
			}
			catch(IllegalArgumentException e)
			{
				;
			}
			HttpClientBuilder b2 = new HttpClientBuilder();
			b2.cache = new ResponseCache(outFile, Math.max(Math.min(size, 52428800L), 5242880L));
			HttpClient  cache   = new HttpClient(b2);
			this.source = cache;
			this.state  = cache.cache;
			this.enabled= false;
		}
	}

	public ResourceAdapter (File file)
	{
		this.type   = 10;
		StringBuilder	keyBuilder = LoadUtils.keyBuilder;
		long	size = 5242880L;
		try
		{
			StatFs  statFS  = new StatFs(file.getAbsolutePath());
			size	= statFS.getBlockCountLong() * statFS.getBlockSizeLong() / 50;
		}
		catch(IllegalArgumentException e)
		{
			;
		}
		HttpClientBuilder b2 = new HttpClientBuilder();
		b2.cache = new ResponseCache(file, Math.max(Math.min(size, 52428800L), 5242880L));
		HttpClient  cache   = new HttpClient(b2);
		this.source = cache;
		this.state  = cache.cache;
		this.enabled= false;
	}

	public ResourceAdapter (File file, long maxSize)
	{
		this.type   = 10;
		HttpClientBuilder builder = new HttpClientBuilder();
		// maxSize is used as given, without the 5 to 50 MiB clamp the other cache constructors
		// apply.
		builder.cache   = new ResponseCache(file, maxSize);
		HttpClient  cache = new HttpClient(builder);
		this.source     = cache;
		this.state      = cache.cache;
		this.enabled    = false;
	}

	public ResourceAdapter (HttpClient cache)
	{
		this.type   = 10;
		this.enabled= true;
		this.source = cache;
		this.state  = cache.cache;
	}

	public ResourceAdapter (ItemSource state, StringBuilder source)
	{
		this.type   = 9;
		this.state  = state;
		this.source = source;
		this.enabled= true;
	}

	public ResourceAdapter (sv0 source, pv0 state, boolean enabled)
	{
		this.type   = 6;
		this.source = source;
		this.state  = state;
		this.enabled= enabled;
	}

	public ResourceAdapter (int maxImages)
	{
		this.type   = 8;
		br1 producer = new br1(maxImages);
		cr1 consumer = new cr1(maxImages);
		this.source = producer;
		this.state  = consumer;
		this.enabled= true;
	}

	public ResourceAdapter (int type, int state)
	{
		this.type   = type;
		switch(type)
		{
			// Type 7 starts with an empty list and pb1.b; type 4 keeps a plain lock object in
			// source and no tracker yet, for registerListener and initialize; type 5 stores only
			// ku.b.
			case 7:
				this.source = new ArrayList();
				this.state  = pb1.b;
				this.enabled= false;
				break;
			case 4:
			{
				this.source = new Object();
				this.state  = null;
				this.enabled= false;
				break;
			}
			case 5:
			{
				this.state  = ku.b;
				break;
			}
			default:
			{
				// Other types, including 2, keep requests in a set backed by a WeakHashMap, so
				// requests no longer referenced elsewhere can drop out, while pending ones are
				// held strongly in the list.
				this.source = Collections.newSetFromMap(new WeakHashMap());
				this.state  = new ArrayList();
				break;
			}
		}
	}

//Static Methods

	public static boolean isSubsetOf (SessionOptions constraints, SessionOptions candidateRange)
	{
		Checks.require("Fully specified range is not actually fully specified.", candidateRange.isFullySpecified());
		// Constraint encodings 0 and 2 match any candidate encoding, except that 2 rejects
		// encoding 1; any other encoding must match exactly, and a bit depth of 0 matches any
		// depth. For example, constraints (2, 10) accept (3, 10) but reject (1, 10) and (3, 8).
		if(constraints.encoding == 2 && candidateRange.encoding == 1)
		{
			return false;
		}
		if(constraints.encoding != 2 && constraints.encoding != 0 && constraints.encoding != candidateRange.encoding)
		{
			return false;
		}
		return !(constraints.bitDepth != 0 && constraints.bitDepth != candidateRange.bitDepth);
	}

	public static boolean isWithinConstraints (SessionOptions dynamicRangeToResolve, SessionOptions candidateRange, HashSet<SessionOptions> dynamicRangeConstraints)
	{
		if(!dynamicRangeConstraints.contains(candidateRange))
		{
			Logger2.debug("DynamicRangeResolver", String.format("Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  %s\nCandidate dynamic range:\n  %s", dynamicRangeToResolve, candidateRange));
			return false;
		}
		return isSubsetOf(dynamicRangeToResolve, candidateRange);
	}

	public static SessionOptions resolveDynamicRange (SessionOptions dynamicRangeToResolve, LinkedHashSet<SessionOptions> candidateFixedRanges, HashSet<SessionOptions> dynamicRangeConstraints)
	{
		// A range with encoding 1 is never resolved here, and candidates with encoding 1 are
		// skipped.
		if(dynamicRangeToResolve.encoding == 1)
		{
			return null;
		}
		// Candidates are tried in the set's insertion order, and the first that passes both checks
		// wins; null means none did.
		for(SessionOptions candidateRange : candidateFixedRanges)
		{
			Checks.requireNonNull(candidateRange, "Fully specified DynamicRange cannot be null.");
			Checks.require("Fully specified DynamicRange must have fully defined encoding.", candidateRange.isFullySpecified());
			if(candidateRange.encoding == 1)
			{
				continue;
			}
			if(isWithinConstraints(dynamicRangeToResolve, candidateRange, dynamicRangeConstraints))
			{
				return candidateRange;
			}
		}
		return null;
	}

	public static void applyConstraints (HashSet<SessionOptions> dynamicRangeConstraints, SessionOptions dynamicRangeToConstrain, DispatchAdapter p)
	{
		Checks.require("Cannot update already-empty constraints.", !dynamicRangeConstraints.isEmpty());
		Set<SessionOptions>   dynamicRangeConstraintsToApply = ((RangeProfiles)p.target).constraintsFor(dynamicRangeToConstrain);
		if(dynamicRangeConstraintsToApply.isEmpty())
		{
			return;
		}
		HashSet<SessionOptions>   oldConstraints = new HashSet<>(dynamicRangeConstraints);
		// The intersection is done in place, so when it comes out empty the caller's set is
		// already empty as this throws; the copy only feeds the message.
		dynamicRangeConstraints.retainAll(dynamicRangeConstraintsToApply);
		if(dynamicRangeConstraints.isEmpty())
		{
			throw new IllegalArgumentException(String.format("Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  %s\nConstraints:\n  %s\nExisting constraints:\n  %s", dynamicRangeToConstrain, TextUtils.join("\n  ", dynamicRangeConstraintsToApply), TextUtils.join("\n  ", oldConstraints)));
		}
	}

}
