/*
 * Bundles many unrelated roles into one class: each constructor stores a role code in type and a
 * role-specific object in target, and each interface method casts target to the class its role
 * expects. apply, buildLoader, create and toString switch on type, while the other methods assume
 * one role without checking it. The image roles take a capture packet, either encoding YUV to JPEG
 * or copying and trimming existing JPEG bytes, then close the source frame. Other roles cover font
 * provider queries, content info access, menu and toolbar callbacks, ad load reporting, overlay
 * events, loader and fetcher factories, and a three-priority job schedule.
 */
package app.compat;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.ContentInfo;
import android.view.MenuItem;

import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.ey0;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.mz0;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.xg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.async.ImagePacket;
import app.camera.util.ResultItem;
import app.camera.util.ScheduleEntryBuilder;
import app.crop2.JpegEncoder;
import app.fragment.BaseFragment;
import app.ocr.OcrDocumentDao;
import app.ocr2.CharacteristicsReader;
import app.ocr2.OverlayListener;
import app.ui.ActionPresenter;
import app.ui.MenuListener;

import capture.CaptureException;
import capture.ImageFrame;

import logging.Logger2;

import viewsupport.ContentInfoAccess;
import viewsupport.InsetsBuilder29;
import viewsupport.InsetsBuilder30;
import viewsupport.InsetsBuilderBase;
import viewsupport.PendingTask;

// Multi-purpose adapter; the value of type selects which role an instance plays.
public final class DispatchAdapter implements menus.MenuCallback, menus.PresenterCallback, MenuListener,
        fonts.FontProviderClient, typeface.FontStyleReader,
        ContentInfoAccess, function.Mapper, inject.ValueProvider, loader.ByteConverter, loader.LoaderFactory,
        loader.FetcherFactory, factory.InstanceFactory, ey0 {
    /**
     * Role code. The int constructor rewrites any code other than 7, 11, 22 or 25 to 4, so this
     * can differ from the value passed in.
     */
    public int type;
    /**
     * Role-specific object whose class depends on type. Methods cast it without checking, so
     * calling a method that belongs to another role fails with ClassCastException.
     */
    public final Object target;

    public DispatchAdapter(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Holds an unstable content provider client for the given URI.
     * acquireUnstableContentProviderClient returns null when no provider matches, and close and
     * query both tolerate that.
     */
    public DispatchAdapter(Context context, Uri uri) {
        this.type = 9;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public DispatchAdapter(ContentInfo contentInfo) {
        this.type = 10;
        // Forces a NullPointerException here for a null ContentInfo, rather than later in getClip,
        // getFlags or getSource.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    public DispatchAdapter(int i, camera.QuirkSet quirkSet) {
        this.type = i;
        // Type 6 keeps a ParamsBuilder over the quirk set for encodeImageWithFormat. Every other
        // code keeps the torch quirk, and shouldUseTorchFor3a treats a null quirk as absent.
        if (i != 6) {
            this.target = (quirks.TorchQuirk) quirkSet.get(quirks.TorchQuirk.class);
        } else {
            this.target = new ParamsBuilder(11, quirkSet);
        }
    }

    /**
     * Codes 7, 11, 22 and 25 keep their value: 7 holds the image quirk, 11 an insets builder
     * picked by SDK level, 22 a DocumentListener given this adapter, and 25 a plain
     * DocumentListener.
     */
    public DispatchAdapter(int i) {
        this.type = i;
        if (i != 7) {
            if (i != 11) {
                if (i != 22) {
                    if (i != 25) {
                        // Any other type holds the device quirk and is treated as type 4.
                        this.type = 4;
                        this.target = (quirks.DeviceQuirk) quirks.DeviceQuirks.INSTANCE.get(quirks.DeviceQuirk.class);
                        return;
                    } else {
                        this.target = new loader.DocumentListener();
                        return;
                    }
                } else {
                    this.target = new loader.DocumentListener(0, this);
                    return;
                }
            }
            // API 30 and up gets InsetsBuilder30, API 29 gets InsetsBuilder29, and anything older
            // gets the base builder.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 30) {
                this.target = new InsetsBuilder30();
                return;
            } else if (sdkInt >= 29) {
                this.target = new InsetsBuilder29();
                return;
            } else {
                this.target = new InsetsBuilderBase();
                return;
            }
        }
        this.target = (imagequirks.ImageQuirk) imagequirks.ImageQuirks.INSTANCE.get(imagequirks.ImageQuirk.class);
    }

    /**
     * On API 33 and up, wraps the camera's dynamic range profiles in a type 3 adapter. Below that,
     * or when the characteristic is absent, it returns the shared DefaultRanges instance.
     */
    public static DispatchAdapter fromCameraCharacteristics(cameracompat.CharacteristicsCompat characteristics) {
        int sdkInt = Build.VERSION.SDK_INT;
        DispatchAdapter ranges = null;
        if (sdkInt >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                // The check repeats the SDK guard above, so it passes on this path.
                common.Conditions.check("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdkInt >= 33);
                ranges = new DispatchAdapter(3, new dynamicrange.ProfileRanges(dynamicRangeProfiles));
            }
        }
        return ranges == null ? dynamicrange.DefaultRanges.INSTANCE : ranges;
    }

    /**
     * ch.a(context) runs before any flag is read. When both ei.j and the settings flag K9 read
     * true, the request is queued on the ku.b executor as a PendingTask. Otherwise a qq is built
     * from config.request and r(callback) is called on it from the calling thread.
     */
    public static void showBannerAd(Context context, adconfig.AdRequestConfig config, common.Conditions callback) {
        adconfig.AdFormatType format = adconfig.AdFormatType.BANNER;
        ch.a(context);
        if (((Boolean) ei.j.m()).booleanValue()) {
            xg flag = ch.K9;
            adsettings.SettingsRegistry settings = adsettings.SettingsRegistry.INSTANCE;
            if (((Boolean) settings.flags.read(flag)).booleanValue()) {
                ku.b.execute(new PendingTask(context, format, config, null, callback, 3));
                return;
            }
        }
        new qq(context, format, config.request, null, 0).r(callback);
    }

    /**
     * Encodes a YUV frame to JPEG using the packet's crop, quality and rotation, then parses Exif
     * back out of the encoded bytes. Encoder and Exif failures both surface as CaptureException.
     * The frame itself is not closed here.
     */
    public static ImagePacket convertYuvToJpeg(processing.InputPacket input) throws CaptureException {
        byte[] jpegBytes;
        ImagePacket packet = input.packet;
        ImageFrame frame = (ImageFrame) packet.data;
        Rect rect = packet.cropRect;
        try {
            jpegBytes = JpegEncoder.encode(frame, rect, input.jpegQuality, packet.rotationDegrees);
        } catch (codec.CodecException e) {
            throw new CaptureException("Failed to encode the image to JPEG.", e);
        }
        imageutil.ExifData exif;
        try {
            exif = new imageutil.ExifData(new exifio.ExifReader(new ByteArrayInputStream(jpegBytes)));
        } catch (IOException e2) {
            throw new CaptureException("Failed to extract Exif from YUV-generated JPEG", e2);
        }
        // The output is the cropped image, so size and crop rect become the crop's extent at the
        // origin. For a crop of (100,50)-(740,530) that gives 640x480 and (0,0,640,480).
        Size size = new Size(rect.width(), rect.height());
        Rect cropRect = new Rect(0, 0, rect.width(), rect.height());
        int rotationDegrees = packet.rotationDegrees;
        RectF normalizedRect = imageutil.TransformUtil.NORMALIZED_RECT;
        Matrix matrix = new Matrix(packet.transform);
        // Shifts the transform by the crop offset, here (-100,-50), so it maps onto the cropped
        // output instead of the full frame.
        matrix.postTranslate(-rect.left, -rect.top);
        // The format is fixed at 256, the same code apply accepts for already-encoded input.
        return new ImagePacket(jpegBytes, exif, 256, size, cropRect, rotationDegrees, matrix, packet.captureResult);
    }

    /**
     * Matches convert, which yields ByteBuffer values.
     */
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Type 6 processes a capture packet, type 14 looks up a fragment's activity result registry,
     * and every other type reads the first ResultItem of a list.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.type) {
                case 6: {
                    processing.InputPacket input = (processing.InputPacket) obj;
                    Object output = input;
                    ImagePacket packet;
                    int format;
                    // The source frame is closed exactly once, on success or on failure.
                    try {
                        packet = input.packet;
                        format = packet.format;
                    } catch (Throwable th) {
                        ((ImageFrame) input.packet.data).close();
                        throw th;
                    }
                    Object frame = packet.data;
                    try {
                        // Format 35 goes through convertYuvToJpeg, and 256 and 4101 are copied by
                        // encodeImageWithFormat. Any other value throws IllegalArgumentException,
                        // which the catch below also answers by closing the frame.
                        if (format != 35) {
                            if (format != 256 && format != 4101) {
                                throw new IllegalArgumentException("Unexpected format: " + format);
                            }
                            output = encodeImageWithFormat(input, format);
                        } else {
                            output = convertYuvToJpeg(input);
                        }
                    } catch (Throwable th) {
                        ((ImageFrame) input.packet.data).close();
                        throw th;
                    }
                    ((ImageFrame) frame).close();
                    return output;
                }
                case 14: {
                    Void argument = (Void) obj;
                    BaseFragment fragment = (BaseFragment) this.target;
                    app.fragment.HostCallback host = fragment.host;
                    // A host that is a ResultRegistryOwner supplies its activity's registry
                    // directly. Otherwise the registry comes from requireActivityHost.
                    if (!(host instanceof activity.ResultRegistryOwner)) {
                        return fragment.requireActivityHost().resultRegistry;
                    }
                    return host.activity.resultRegistry;
                }
                default: {
                    List list = (List) obj;
                    // A null or empty list yields null rather than throwing.
                    return (list != null && list.size() > 0) ? ((ResultItem) list.get(0)).getValue() : null;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as CaptureException leave apply, whose signature
            // declares none, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports success to the AdLoadTask's reporter with the milliseconds elapsed since startTime;
     * a start 250 ms ago reports 250.
     */
    @Override
    public final void b(long startTime, int code) {
        ((adload.AdLoadTask) this.target).reporter.reportSuccess(System.currentTimeMillis() - startTime, code);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Runs the query with the fixed selection "query = ?", so selectionArgs fills that single
     * placeholder. Sort order and cancellation signal are null.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void onCloseMenu(menus.MenuModel menu, boolean closeAll) {
        // Closing a submenu also closes its root menu, passing false, before the presenter's
        // callback sees the original menu and flag.
        if (menu instanceof menus.SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        menus.PresenterCallback callback = ((ActionPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * getWeight and isItalic read FontRecord fields and ignore target, so they work in any role.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((typeface.FontRecord) obj).weight;
    }

    /**
     * Builds a JobSchedule from the clock supplied by the di.Source target. DEFAULT waits 30000
     * ms, HIGHEST 1000 ms, and VERY_LOW 86400000 ms (one day) while also requiring DEVICE_IDLE.
     * Each entry caps its delay at 86400000 ms.
     */
    @Override
    public final Object get() {
        di.Source source = (di.Source) this.target;
        timing.TimeSource clock = (timing.TimeSource) source.get();
        registry.UseCaseStore useCaseStore = new registry.UseCaseStore(12);
        scheduling.PriorityLevel defaultPriority = scheduling.PriorityLevel.DEFAULT;
        ScheduleEntryBuilder defaultBuilder = new ScheduleEntryBuilder(24);
        Set emptySet = Collections.emptySet();
        // Collections.emptySet never returns null, so the Null flags branches are not reached
        // through these sets.
        if (emptySet != null) {
            defaultBuilder.flags = emptySet;
            defaultBuilder.delayMillis = 30000L;
            defaultBuilder.maxDelayMillis = 86400000L;
            ((Map) useCaseStore.entries).put(defaultPriority, defaultBuilder.build());
            scheduling.PriorityLevel highestPriority = scheduling.PriorityLevel.HIGHEST;
            ScheduleEntryBuilder highestBuilder = new ScheduleEntryBuilder(24);
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                highestBuilder.flags = emptySet2;
                highestBuilder.delayMillis = 1000L;
                highestBuilder.maxDelayMillis = 86400000L;
                ((Map) useCaseStore.entries).put(highestPriority, highestBuilder.build());
                scheduling.PriorityLevel veryLowPriority = scheduling.PriorityLevel.VERY_LOW;
                ScheduleEntryBuilder veryLowBuilder = new ScheduleEntryBuilder(24);
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    veryLowBuilder.flags = emptySet3;
                    veryLowBuilder.delayMillis = 86400000L;
                    veryLowBuilder.maxDelayMillis = 86400000L;
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(jobconfig.JobFlag.DEVICE_IDLE)));
                    if (unmodifiableSet != null) {
                        veryLowBuilder.flags = unmodifiableSet;
                        ((Map) useCaseStore.entries).put(veryLowPriority, veryLowBuilder.build());
                        if (clock != null) {
                            useCaseStore.clock = clock;
                            // Three entries are written, so this throws whenever PriorityLevel
                            // declares more than three values.
                            if (((Map) useCaseStore.entries).keySet().size() < scheduling.PriorityLevel.values().length) {
                                throw new IllegalStateException("Not all priorities have been configured");
                            }
                            // The filled map goes to the schedule and the store gets a fresh one,
                            // so later writes to the store don't reach the schedule.
                            Map entries = (Map) useCaseStore.entries;
                            useCaseStore.entries = new HashMap();
                            return new jobconfig.JobSchedule((timing.TimeSource) useCaseStore.clock, entries);
                        }
                        // A null clock from the source ends here with NullPointerException.
                        throw new NullPointerException("missing required property: clock");
                    }
                    throw new NullPointerException("Null flags");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    @Override
    public final boolean onMenuItemSelected(menus.MenuModel menu, MenuItem menuItem) {
        // Every selection is reported as not handled.
        return false;
    }

    /**
     * Each call makes a new UriFetcher over the ContentResolver held in target.
     */
    @Override
    public final fetch.Fetcher buildFetcher(Uri uri) {
        return new fetch.UriFetcher(0, (ContentResolver) this.target, uri);
    }

    /**
     * Reports a failure with its code, the milliseconds since startTime and the message, leaving
     * the two other arguments null.
     */
    @Override
    public final void j(int code, long startTime, String message) {
        ((adload.AdLoadTask) this.target).reporter.reportFailure(code, System.currentTimeMillis() - startTime, null, null, message);
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((typeface.FontRecord) obj).italic;
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later changes to bytes show in
     * the buffer.
     */
    @Override
    public final Object convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final void onMenuChanged(menus.MenuModel menu) {
        ToolbarActionBar toolbarActionBar = (ToolbarActionBar) this.target;
        // When toolbar.q() returns true, the panel is reported closed. Otherwise the menu is
        // reported opened only if onPreparePanel accepts it.
        if (toolbarActionBar.toolbarWrapper.toolbar.q()) {
            toolbarActionBar.windowCallback.onPanelClosed(108, menu);
        } else if (toolbarActionBar.windowCallback.onPreparePanel(0, null, menu)) {
            toolbarActionBar.windowCallback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final boolean onOpenSubMenu(menus.MenuModel menu) {
        ActionPresenter presenter = (ActionPresenter) this.target;
        // The presenter's own menu is not treated as a submenu, so nothing is recorded and false
        // is returned.
        if (menu == presenter.menu) {
            return false;
        }
        // Records which item opened the submenu before asking the callback. Without a callback the
        // result is false.
        presenter.openSubMenuId = ((menus.SubMenuModel) menu).item.id;
        menus.PresenterCallback callback = presenter.callback;
        return callback != null && callback.onOpenSubMenu(menu);
    }

    /**
     * Copies plane 0 of the frame into a byte array. When the ParamsBuilder payload holds a
     * JpegDataQuirk, the bytes are checked for a leading run of JPEG segments and trimmed to a
     * later start-of-image if that run breaks. Exif, size, crop, rotation, transform and capture
     * result pass through from the packet, and the frame is not closed here.
     */
    public final ImagePacket encodeImageWithFormat(processing.InputPacket input, int format) {
        byte[] jpegBytes;
        ImagePacket packet = input.packet;
        ParamsBuilder paramsBuilder = (ParamsBuilder) this.target;
        ImageFrame frame = (ImageFrame) packet.data;
        imagequirks.JpegDataQuirk quirk = (imagequirks.JpegDataQuirk) paramsBuilder.payload;
        int start = 0;
        if (quirk != null) {
            quirk.getClass();
            ByteBuffer buffer = frame.getPlanes()[0].getBuffer();
            int capacity = buffer.capacity();
            jpegBytes = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(jpegBytes);
            // Walk the JPEG segments up to the start-of-scan marker; if they don't parse,
            // look for a later start-of-image marker and copy from there.
            int searchPos = 2;
            // Both scans start at offset 2, past the image's first marker pair, so a marker there
            // is never picked as the new start.
            int segmentPos = 2;
            while (true) {
                byte marker;
                // A segment is read only when its four header bytes fit in the array and its first
                // byte is 0xFF, which is -1 as a signed byte.
                if (segmentPos + 4 <= capacity && (marker = jpegBytes[segmentPos]) == -1) {
                    if (marker != -1 || jpegBytes[segmentPos + 1] != -38) {
                        // Skips the segment by its big-endian length plus the 2 marker bytes. At
                        // offset 2 with length bytes 0x00 0x10, the next segment is at 2 + 16 + 2
                        // = 20.
                        segmentPos += (((jpegBytes[segmentPos + 2] & 255) << 8) | (jpegBytes[segmentPos + 3] & 255)) + 2;
                        continue;
                    }
                } else {
                    while (true) {
                        int next = searchPos + 1;
                        if (next > capacity) {
                            start = -1;
                            break;
                        }
                        if (jpegBytes[searchPos] == -1 && jpegBytes[next] == -40) {
                            start = searchPos;
                            break;
                        }
                        searchPos = next;
                    }
                    // With no later start-of-image marker, the full untrimmed copy is kept.
                    if (start == -1) {
                        break;
                    }
                }
                // Reached either at start-of-scan, with start still 0, so it copies from 0 to the
                // limit, or after a found marker, so it copies from that marker to the limit.
                jpegBytes = Arrays.copyOfRange(jpegBytes, start, buffer.limit());
                break;
            }
        } else {
            ByteBuffer buffer = frame.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
            jpegBytes = bytes;
        }
        imageutil.ExifData exif = packet.exif;
        // The packet must already carry Exif data; null throws NullPointerException.
        Objects.requireNonNull(exif);
        return new ImagePacket(jpegBytes, exif, format, packet.size, packet.cropRect, packet.rotationDegrees, packet.transform, packet.captureResult);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            // Only the content info role, type 10, prints its wrapped ContentInfo.
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Type 22 wraps its DocumentListener in a CachingLoader. Type 23 builds a ResourceUriLoader
     * over a Uri-to-InputStream loader from the registry, and 24 a LocalUriLoader over this
     * adapter. Other types cast target to DocumentListener for a StreamLoader, which fits type 25.
     */
    @Override
    public final loader.ModelLoaderBase buildLoader(loader.LoaderRegistry loaderRegistry) {
        switch (this.type) {
            case 22:
                return new loader.CachingLoader(1, (loader.DocumentListener) this.target);
            case 23:
                return new loader.ResourceUriLoader((Resources) this.target, loaderRegistry.build(Uri.class, InputStream.class));
            case 24:
                return new loader.LocalUriLoader(this);
            default:
                return new streamloader.StreamLoader((loader.DocumentListener) this.target);
        }
    }

    /**
     * A null quirk means no torch. Otherwise torch is chosen below API 28, and from API 28 only
     * when resolveMode(cameraInfo, 5) returns something other than 5. The decision is logged
     * either way.
     */
    public final boolean shouldUseTorchFor3a() {
        quirks.TorchQuirk quirk = (quirks.TorchQuirk) this.target;
        boolean useTorch = false;
        if (quirk != null) {
            int modeAvailable = Build.VERSION.SDK_INT < 28 ? 0 : CharacteristicsReader.resolveMode(quirk.cameraInfo, 5) == 5 ? 1 : 0;
            if (modeAvailable == 0) {
                useTorch = true;
            }
        }
        Logger2.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + useTorch);
        return useTorch;
    }

    /**
     * Type 19 builds a LoadEngine from the OcrDocumentDao fields, cast to the engine's parameter
     * types. Any other type gets a new DigestHolder around a fresh SHA-256 MessageDigest on each
     * call.
     */
    @Override
    public final Object create() {
        switch (this.type) {
            case 19:
                OcrDocumentDao ocrDocumentDao = (OcrDocumentDao) this.target;
                return new engine.LoadEngine((executors.WorkerPool) ocrDocumentDao.context,
                    (executors.WorkerPool) ocrDocumentDao.holder,
                    (executors.WorkerPool) ocrDocumentDao.state,
                    (executors.WorkerPool) ocrDocumentDao.settings,
                    (engine.EngineKeys) ocrDocumentDao.extra,
                    (engine.EngineJobs) ocrDocumentDao.callback,
                    (pool.SyncPool) ocrDocumentDao.helper);
            default:
                try {
                    return new digest.DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // The missing-algorithm case is rethrown unchecked, since create declares no
                    // exceptions.
                    throw new RuntimeException(e);
                }
        }
    }

    public final void handleOverlayEvent(mz0 event) {
        OverlayListener listener = (OverlayListener) this.target;
        // Fails fast with NullPointerException for a null target.
        listener.getClass();
        String token = event.b;
        // A non-empty token replaces the listener's token unless the V9 flag reads true. An empty
        // or null token leaves it unchanged.
        if (!TextUtils.isEmpty(token)) {
            xg flag = ch.V9;
            adsettings.SettingsRegistry settings = adsettings.SettingsRegistry.INSTANCE;
            if (!((Boolean) settings.flags.read(flag)).booleanValue()) {
                listener.token = token;
            }
        }
        int code = event.a;
        // Codes 8152, 8153 and 8155 dispatch opened, clicked and close events with empty params,
        // and 8157 clears token, state and active. Codes 8160 to 8162 report a failure carrying
        // the code as text, and any other code is ignored.
        switch (code) {
            case 8152:
                listener.dispatchEvent("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                listener.dispatchEvent("onLMDOverlayClicked", new HashMap());
                return;
            case 8154:
            case 8156:
            case 8158:
            case 8159:
            default:
                return;
            case 8155:
                listener.dispatchEvent("onLMDOverlayClose", new HashMap());
                return;
            case 8157:
                // Runs after the token update above, so a token arriving with this event is
                // discarded as well.
                listener.token = null;
                listener.state = null;
                listener.active = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(code));
                listener.dispatchEvent("onLMDOverlayFailedToOpen", hashMap);
                return;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
