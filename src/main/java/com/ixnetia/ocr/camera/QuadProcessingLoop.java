/*
 * Runs a quad-tracking camera capture screen as an event loop: the public callbacks (tap to focus,
 * streaming start and stop, auto-mode toggle, manual shutter) become events dispatched to an
 * MviStore. For each event the store calls update, which returns a list of effects and the next
 * CaptureModel. update also reads and writes the static quad history cache in ModelConverter, so
 * frame order matters. handleEffect carries out each effect: it takes a photo, starts focus and
 * metering, posts or cancels a one-second delayed task, or launches coroutines on the IO
 * dispatcher. Focus results come back as CaptureReset events, updateUi turns a model into a
 * UiState on LiveData, and the lifecycle callbacks toggle the orientation listener and tear
 * everything down on destroy.
 */
package com.ixnetia.ocr.camera;

import app.camera.ActionRunnable;
import camera.CaptureCallback;
import camera.EffectCallback;
import camera.ImageInputEffect;
import camera.LoopCompanion;
import camera.QuadEffect;
import app.camera.QuadOverlayBinder;
import camera.ShutterEffect;
import camera.UiState;
import camera.UpdateReference;
import app.capture.CameraEvent;
import app.capture.CaptureMode;
import app.capture.CaptureModel;
import app.capture.CaptureReset;
import app.capture.CropEvent;
import app.capture.QuadDetected;
import capture.FocusEffect;
import app.capture.FocusEvent;
import app.capture.FocusState;
import app.capture.ImageEvent;
import app.capture.ImageInput;
import app.capture.MatrixOperation;
import app.capture.ModelConverter;
import app.capture.PreviewStreamingEvent;
import app.capture.ProcessingOp;
import app.capture.ProcessingStep;
import app.capture.QuadOperation;
import app.capture.SearchingQuad;
import app.capture.SizeEvent;
import app.capture.QuadUnstable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.NoWhenBranchMatchedException;
import app.main.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jq1;
import com.google.common.util.concurrent.ListenableFuture;
import com.ixnetia.ocr.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.mvi.MviStore;

import app.datastore.ProviderLambda;

import quad.QuadState;

import app.worker.TaskRunnable;

import tracking.ListCache;

import util.CompatUtilsKt;

@Keep
public final class QuadProcessingLoop implements LifecycleObserver {

	public static final String LOG_TAG = "WorkflowModel";
	public static final LoopCompanion Companion = new LoopCompanion();
	public final Context context;
	private final Camera camera;
	public final ImageCapture imageCapture;
	public final ImageAnalysis imageAnalysis;
	private final MeteringPointFactory meteringPointFactory;
	/**
	 * Produces the transform from quad coordinates into the space meteringPointFactory expects; it
	 * is invoked on each QuadOperation, so it always uses the current transform rather than one
	 * fixed at construction.
	 */
	private final Function0 matrix;
	public final MviStore eventLoop;
	/**
	 * Single-threaded, so takePicture callbacks run one at a time and off the main thread; shut
	 * down in onDestroy.
	 */
	private final ExecutorService captureExecutor;
	public final ExecutorService analysisExecutor;
	/**
	 * Uses the main dispatcher by default, and IO effects switch dispatcher explicitly; the
	 * SupervisorJob keeps one failed effect coroutine from cancelling its siblings.
	 */
	private final CoroutineScope scope;
	/**
	 * Created on first access, which is the first onResume or onPause.
	 */
	private final Lazy orientationEventListener$delegate;
	/**
	 * Bound to the main looper and holds the delayed GRID task; removeCallbacksAndMessages(null)
	 * clears everything posted to it.
	 */
	private final Handler handler;
	private final MutableLiveData _state;
	/**
	 * One-shot channels for string resource errors and capture results, exposed read-only through
	 * the fields below.
	 */
	private final SingleLiveEvent _errorMessages;
	public final SingleLiveEvent _captureSuccess;
	private final LiveData state;
	private final LiveData errorMessages;
	private final LiveData captureSuccess;

	public QuadProcessingLoop(Context context, Camera camera, ImageCapture imageCapture, ImageAnalysis imageAnalysis,
			MeteringPointFactory meteringPointFactory, Function0 matrix) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(camera, "camera");
		Intrinsics.checkNotNullParameter(imageCapture, "imageCapture");
		Intrinsics.checkNotNullParameter(imageAnalysis, "imageAnalysis");
		Intrinsics.checkNotNullParameter(meteringPointFactory, "meteringPointFactory");
		Intrinsics.checkNotNullParameter(matrix, "matrix");
		this.context = context;
		this.camera = camera;
		this.imageCapture = imageCapture;
		this.imageAnalysis = imageAnalysis;
		this.meteringPointFactory = meteringPointFactory;
		this.matrix = matrix;
		// Starting point: quad searching, not focused, not capturing, empty crop rect, rotation 0
		// and tooSmall false; the same values are restored by the FAILED and auto-mode-off
		// branches of update.
		CaptureModel initial = new CaptureModel(false, true, FocusState.NOT_FOCUSED, SearchingQuad.INSTANCE,
				CaptureMode.NOT_CAPTURING, new Rect(), 0, false);
		// Binds update as the store's reducer, so every dispatched event passes through it with
		// the store's current model.
		UpdateReference update = new UpdateReference(2, this, QuadProcessingLoop.class, "update",
				"update(Lcom/ixnetia/ocr/camera/quad_processing/Event;Lcom/ixnetia/ocr/camera/quad_processing/Model;)Lkotlin/Pair;",
				0);
		EffectCallback effectCallback = new EffectCallback(0, this);
		EffectCallback stateCallback = new EffectCallback(1, this);
		eventLoop = new MviStore("WorkflowModel", initial, update, effectCallback, stateCallback);
		captureExecutor = Executors.newSingleThreadExecutor();
		analysisExecutor = Executors.newSingleThreadExecutor();
		scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
		orientationEventListener$delegate = LazyKt.lazy(new ProviderLambda(9, this));
		handler = new Handler(Looper.getMainLooper());
		_state = new MutableLiveData();
		_errorMessages = new SingleLiveEvent();
		_captureSuccess = new SingleLiveEvent();
		state = _state;
		errorMessages = _errorMessages;
		captureSuccess = _captureSuccess;
	}

	/**
	 * Public static entry point to the private lambda body, for callers outside this class.
	 */
	public static void invokeHandleEffectLambda(QuadProcessingLoop loop) {
		handleEffect$lambda$0(loop);
	}

	/**
	 * Public static entry point to the focus-result lambda, taking the future whose completion it
	 * reports.
	 */
	public static void invokeStartFocusLambda(ListenableFuture future, QuadProcessingLoop loop) {
		startFocus$lambda$2(future, loop);
	}

	private final QuadOverlayBinder getOrientationEventListener() {
		return (QuadOverlayBinder) orientationEventListener$delegate.getValue();
	}

	/**
	 * Runs the side effect requested by the event loop.
	 */
	public final List<CameraEvent> handleEffect(ProcessingOp effect) {
		// Effects are matched by type or by identity against ProcessingStep constants; each effect
		// runs exactly one branch.
		boolean isTakePhoto = effect instanceof MatrixOperation;
		List noCameraEvents = CollectionsKt.emptyList();
		if (isTakePhoto) {
			onTakePhoto((MatrixOperation) effect);
		} else if (Intrinsics.areEqual(effect, ProcessingStep.GRID)) {
			// GRID schedules a task one second later. It is cancelled if a BOUNDS effect, a
			// streaming stop or onDestroy clears the handler first.
			handler.postDelayed(new TaskRunnable(11, this), 1000L);
		} else if (Intrinsics.areEqual(effect, ProcessingStep.BOUNDS)) {
			// BOUNDS clears every pending handler callback, so an earlier GRID delay never fires
			// once focus is lost or restarted.
			handler.removeCallbacksAndMessages(null);
		} else if (effect instanceof FocusEffect) {
			Camera camera = this.camera;
			FocusEffect focusEffect = (FocusEffect) effect;
			startFocus(camera, focusEffect.focusX, focusEffect.focusY, focusEffect.cancelAfter);
		} else if (effect instanceof QuadOperation) {
			// Reduces the quad to one point and maps it through the current matrix; mapPoints
			// overwrites the array in place, so indices 0 and 1 hold the mapped coordinates
			// afterwards.
			PointF corner = CompatUtilsKt.toPointF(((QuadOperation) effect).quad);
			float[] mappedPoint = {corner.x, corner.y};
			((Matrix) matrix.invoke()).mapPoints(mappedPoint);
			startFocus(this.camera, mappedPoint[0], mappedPoint[1], false);
		} else if (Intrinsics.areEqual(effect, ProcessingStep.OUTLINE)) {
			// postValue may be called from any thread, which matters because effects can be
			// handled off the main thread.
			_errorMessages.postValue(R.string.camera_take_photo_failed);
		} else if (effect instanceof ImageInput) {
			// ImageInput, FULL and MASK effects each run as a coroutine on the IO dispatcher in
			// this object's scope, so onDestroy cancels them.
			jq1.n(scope, Dispatchers.getIO(), new ImageInputEffect(effect, this, null), 2);
		} else if (Intrinsics.areEqual(effect, ProcessingStep.FULL)) {
			jq1.n(scope, Dispatchers.getIO(), new QuadEffect(this, null), 2);
		} else {
			if (!Intrinsics.areEqual(effect, ProcessingStep.MASK)) {
				// Any effect type added later must get its own branch here, or dispatching it
				// throws.
				throw new NoWhenBranchMatchedException();
			}
			jq1.n(scope, Dispatchers.getIO(), new ShutterEffect(this, null), 2);
		}
		// Always empty: results of effects come back later as dispatched events, not as a return
		// value.
		return noCameraEvents;
	}

	private static final void handleEffect$lambda$0(QuadProcessingLoop loop) {
		Intrinsics.checkNotNullParameter(loop, "this$0");
		// Feeds COMPLETED back into the store, which update turns into
		// ModelConverter.buildResult(model, false).
		loop.eventLoop.dispatch(CaptureReset.COMPLETED);
	}

	private final void onTakePhoto(MatrixOperation event) {
		// The outcome is delivered to CaptureCallback on captureExecutor, not on the main thread.
		imageCapture.takePicture(captureExecutor, new CaptureCallback(this, event));
	}

	/**
	 * Starts focus and metering around the given point; with autoCancel the focus is released after three seconds.
	 */
	private final void startFocus(Camera camera, float x, float y, boolean autoCancel) {
		Log.d(LOG_TAG, "startFocus(" + x + ", " + y + ", " + autoCancel + ")");
		// The first point gets the default focus, exposure and white-balance flags with a metering
		// region one sixth of the frame; the second, a quarter of the frame, adds only exposure
		// and white balance, so focus is driven by the smaller region.
		MeteringPoint smallPoint = meteringPointFactory.createPoint(x, y, 0.16666667F);
		MeteringPoint largePoint = meteringPointFactory.createPoint(x, y, 0.25F);
		FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(smallPoint);
		builder.addPoint(largePoint, FocusMeteringAction.FLAG_AE | FocusMeteringAction.FLAG_AWB);
		// Tap and quad focus pass false and keep the lock until the next request; the
		// streaming-start centre focus passes true and releases after three seconds.
		if (autoCancel) {
			builder.setAutoCancelDuration(3L, TimeUnit.SECONDS);
		} else {
			builder.disableAutoCancel();
		}
		FocusMeteringAction action = builder.build();
		ListenableFuture future = camera.getCameraControl().startFocusAndMetering(action);
		Intrinsics.checkNotNullExpressionValue(future, "startFocusAndMetering(...)");
		// The listener runs on the main executor, so the resulting CaptureReset dispatch happens
		// on the main thread.
		future.addListener(new ActionRunnable(future, 1, this), ContextCompat.getMainExecutor(context));
	}

	private static final void startFocus$lambda$2(ListenableFuture future, QuadProcessingLoop loop) {
		Intrinsics.checkNotNullParameter(future, "$startFocusAndMetering");
		Intrinsics.checkNotNullParameter(loop, "this$0");
		try {
			// The listener runs only after the future completes, so get() does not block; a
			// failure surfaces as an exception whose cause is the real error, which is why the
			// catch inspects getCause().
			FocusMeteringResult result = (FocusMeteringResult) future.get();
			Log.d(LOG_TAG, "startFocus = " + result.isFocusSuccessful());
			// A successful focus is reported as CANCELLED and a failed one as IDLE; update maps
			// these to FOCUSED and NOT_FOCUSED.
			if (result.isFocusSuccessful()) {
				loop.eventLoop.dispatch(CaptureReset.CANCELLED);
			} else {
				loop.eventLoop.dispatch(CaptureReset.IDLE);
			}
		} catch (Exception e) {
			Log.d(LOG_TAG, "startFocus exception");
			// A failed request is a failed focus. A cancelled one is not: the request that replaced
			// it reports its own result, and a stopped camera resets the focus when streaming stops.
			if (!(e.getCause() instanceof CameraControl.OperationCanceledException)) {
				loop.eventLoop.dispatch(CaptureReset.IDLE);
			}
		}
	}

	/**
	 * Computes the effects to run and the next model for an event.
	 *
	 * @param event the event to handle
	 * @param model the current model
	 * @return the effects paired with the next model
	 */
	public final Pair update(CameraEvent event, CaptureModel model) {
		// Any throwable from the branches is rethrown unchanged through rethrow$.
		try {
			boolean isFocusEvent = event instanceof FocusEvent;
			ProcessingStep bounds = ProcessingStep.BOUNDS;
			FocusState focusState = FocusState.FOCUSING;
			CaptureMode captureMode = CaptureMode.NOT_CAPTURING;
			Pair result;
			// Tap to focus: the model goes to FOCUSING and stops capturing. BOUNDS comes first so
			// a pending GRID task cannot fire while the new focus request runs.
			if (isFocusEvent) {
				FocusEvent focusEvent = (FocusEvent) event;
				ListCache quadCache = ModelConverter.quadCache;
				Intrinsics.checkNotNullParameter(focusEvent, "event");
				Intrinsics.checkNotNullParameter(model, "model");
				CaptureModel focusing = CaptureModel.copy(model, false, false, focusState, null, captureMode, null, 0, false, 235);
				ProcessingOp[] effects = new ProcessingOp[2];
				effects[0] = bounds;
				float focusX = focusEvent.focusX;
				float focusY = focusEvent.focusY;
				effects[1] = new FocusEffect(focusX, focusY, false);
				List list = CollectionsKt.listOf(effects);
				result = new Pair(list, focusing);
			} else {
				boolean isSizeEvent = event instanceof SizeEvent;
				ProcessingStep mask = ProcessingStep.MASK;
				// Streaming start: focuses on the frame centre with auto-cancel. For a 1280x720
				// frame the point is (640, 360). MASK is added only when auto mode is on.
				if (isSizeEvent) {
					SizeEvent sizeEvent = (SizeEvent) event;
					ListCache quadCache = ModelConverter.quadCache;
					Intrinsics.checkNotNullParameter(sizeEvent, "event");
					Intrinsics.checkNotNullParameter(model, "model");
					ProcessingOp[] effects = new ProcessingOp[1];
					float centerX = sizeEvent.width / 2.0F;
					float centerY = sizeEvent.height / 2.0F;
					effects[0] = new FocusEffect(centerX, centerY, true);
					List list = CollectionsKt.mutableListOf(effects);
					if (model.autoMode) {
						list.add(mask);
					}
					CaptureModel started = CaptureModel.copy(model, true, false, null, null, null, null, 0, false, 254);
					result = new Pair(list, started);
				} else {
					boolean isFocusFailed = Intrinsics.areEqual(event, CaptureReset.IDLE);
					List noEffects = CollectionsKt.emptyList();
					FocusState notFocused = FocusState.NOT_FOCUSED;
					// Focus failed: no effects, only the focus state drops to NOT_FOCUSED.
					if (isFocusFailed) {
						ListCache quadCache = ModelConverter.quadCache;
						Intrinsics.checkNotNullParameter(model, "model");
						CaptureModel unfocused = CaptureModel.copy(model, false, false, notFocused, null, null, null, 0, false, 251);
						result = new Pair(noEffects, unfocused);
					} else {
						boolean isFocusDone = Intrinsics.areEqual(event, CaptureReset.CANCELLED);
						FocusState focused = FocusState.FOCUSED;
						if (isFocusDone) {
							ListCache quadCache = ModelConverter.quadCache;
							Intrinsics.checkNotNullParameter(model, "model");
							QuadState currentQuad = model.quadState;
							// After a successful focus, GRID is scheduled only when a quad is
							// being tracked or detected, auto mode is on and the quad is not too
							// small; otherwise the model only records FOCUSED.
							if (!(currentQuad instanceof QuadUnstable) && !(currentQuad instanceof QuadDetected) || !model.autoMode
									|| model.tooSmall) {
								CaptureModel focusedModel = CaptureModel.copy(model, false, false, focused, null, null, null, 0, false, 251);
								result = new Pair(noEffects, focusedModel);
							} else {
								List list = CollectionsKt.listOf(ProcessingStep.GRID);
								CaptureModel focusedModel = CaptureModel.copy(model, false, false, focused, null, null, null, 0, false, 251);
								result = new Pair(list, focusedModel);
							}
						} else {
							boolean isCropEvent = event instanceof CropEvent;
							QuadState quadState = SearchingQuad.INSTANCE;
							if (isCropEvent) {
								CropEvent cropEvent = (CropEvent) event;
								ListCache quadCache = ModelConverter.quadCache;
								Intrinsics.checkNotNullParameter(cropEvent, "event");
								Intrinsics.checkNotNullParameter(model, "model");
								CaptureMode manual = CaptureMode.MANUAL;
								CaptureMode captureState = model.captureState;
								// In manual capture, crop frames are ignored completely: neither
								// the model nor the quad history changes.
								if (captureState == manual) {
									result = new Pair(noEffects, model);
								} else {
									ListCache cache = ModelConverter.quadCache;
									float[] quads = cropEvent.matrix;
									Intrinsics.checkNotNullParameter(quads, "quads");
									// The first eight floats are four x,y corners; a shorter array
									// yields fewer values and an empty one yields none.
									float[] corners = CollectionsKt.toFloatArray(ArraysKt.take(quads, 8));
									// Sliding window: with capacity 3, history [A,B,C] plus D
									// becomes [B,C,D]. A frame with no quad drops the oldest entry
									// instead, so a vanished quad empties the history and clears
									// the lock.
									if (corners.length != 0) {
										((List) cache.history).add(corners);
										if (((List) cache.history).size() > cache.capacity) {
											CollectionsKt.removeFirst((List) cache.history);
										}
									} else if (!((List) cache.history).isEmpty()) {
										CollectionsKt.removeFirst((List) cache.history);
									}
									if (((List) cache.history).isEmpty()) {
										cache.lockedQuad = null;
									}
									// While the window is still filling, no new lock is taken; an
									// existing lock is only tracked against the partial history
									// and reported as unstable.
									if (((List) cache.history).size() != cache.capacity) {
										if ((float[]) cache.lockedQuad != null) {
											if (((List) cache.history).isEmpty()) {
												cache.lockedQuad = null;
											} else {
												float[] locked = (float[]) cache.lockedQuad;
												Intrinsics.checkNotNull(locked);
												float[] trackedCorners = ListCache.track(locked, (List) cache.history);
												quadState = new QuadUnstable(trackedCorners);
											}
										}
									} else {
										// With a full window, the lock is first checked again: it
										// survives only if at least one quad in the history still
										// matches it.
										float[] locked = (float[]) cache.lockedQuad;
										if (locked != null) {
											List history = (List) cache.history;
											Intrinsics.checkNotNullParameter(history, "<this>");
											if (locked.length != 0 && history.size() >= 1) {
												Iterable iterable = (Iterable) history;
												if (!(iterable instanceof Collection)
														|| !((Collection) iterable).isEmpty()) {
													int matches = 0;
													for (float[] candidate : (Iterable<float[]>) iterable) {
														if (CompatUtilsKt.quadsMatch(candidate, locked) && ++matches < 0) {
															throw new ArithmeticException("Count overflow has happened.");
														}
													}
													// drop the lock once no recent quad matches it
													if (matches < 1) {
														cache.lockedQuad = null;
													}
												} else {
													cache.lockedQuad = null;
												}
											} else {
												cache.lockedQuad = null;
											}
										}
										// Without a lock, the two oldest entries must match to
										// create one; this reads index 1 and so needs a capacity
										// of at least two.
										if ((float[]) cache.lockedQuad == null
												&& CompatUtilsKt.quadsMatch((float[]) ((List) cache.history).get(0),
														(float[]) ((List) cache.history).get(1))) {
											cache.lockedQuad = (float[]) ((List) cache.history).get(0);
											float[] first = (float[]) ((List) cache.history).get(0);
											float[] second = (float[]) ((List) cache.history).get(1);
											int min = Math.min(first.length, second.length);
											ArrayList averaged = new ArrayList<>(min);
											// The detected quad is the per-coordinate mean of the
											// two oldest entries: x values 100 and 102 give 101.
											// The length is the shorter array's length.
											for (int i = 0; i < min; i++) {
												averaged.add(Float.valueOf((first[i] + second[i]) / 2));
											}
											float[] averagedCorners = CollectionsKt.toFloatArray(averaged);
											quadState = new QuadDetected(averagedCorners);
										} else {
											// Otherwise a surviving lock is reported as unstable,
											// tracked against the current history; with no lock
											// the state stays SearchingQuad.
											float[] lockedNow = (float[]) cache.lockedQuad;
											if (lockedNow != null) {
												float[] trackedCorners = ListCache.track(lockedNow, (List) cache.history);
												quadState = new QuadUnstable(trackedCorners);
											}
										}
									}
									FocusState currentFocus = model.focusState;
									boolean wasFocused = currentFocus == focused;
									ArrayList effects = new ArrayList<>();
									FocusState nextFocusState;
									// An unstable quad keeps the capture mode and focus state.
									// Searching or detected states turn AUTO capture off, keep
									// other modes, drop focus to NOT_FOCUSED and, if it was
									// FOCUSED, cancel a pending GRID through BOUNDS.
									if (!(quadState instanceof SearchingQuad) && !(quadState instanceof QuadDetected)) {
										captureMode = captureState;
										nextFocusState = currentFocus;
									} else {
										if (captureState != CaptureMode.AUTO) {
											captureMode = captureState;
										}
										if (wasFocused) {
											effects.add(bounds);
										}
										nextFocusState = notFocused;
									}
									boolean tooSmall;
									if (quadState instanceof QuadUnstable) {
										float[] points = ((QuadUnstable) quadState).quad;
										Intrinsics.checkNotNullParameter(points, "points");
										// Area as a percentage of the previous model's crop rect.
										// For a 1000x800 rect, a 600000 area gives 75. With an
										// empty rect (as after a reset), a positive area divided
										// by zero is infinity, which casts to Integer.MAX_VALUE
										// and counts as large enough.
										float area = CompatUtilsKt.computePolygonArea(ArraysKt.asList(points)) * 100;
										Rect cropRect = model.cropRect;
										Intrinsics.checkNotNullParameter(cropRect, "<this>");
										int width = cropRect.width();
										int areaPercent = (int) (area / (cropRect.height() * width));
										float top = Math.min(points[1], points[3]);
										float quadHeight = Math.max(points[5], points[7]) - top;
										float left = Math.min(points[0], points[6]);
										boolean largeEnough;
										// Corners are ordered top-left, top-right, bottom-right,
										// bottom-left. The quad is large enough if its horizontal
										// span exceeds 80% of the width, its vertical span exceeds
										// 80% of the height, or its area is above 70%.
										if (!(Math.max(points[2], points[4]) - left > cropRect.width() * 0.8)
												&& !(quadHeight > cropRect.height() * 0.8) && areaPercent <= 70) {
											largeEnough = false;
										} else {
											largeEnough = true;
										}
										tooSmall = !largeEnough;
										// Requests focus on the quad only while unfocused. In that
										// case focusState keeps its initial FOCUSING value, so the
										// model shows focusing while the request runs.
										if (currentFocus == notFocused && largeEnough) {
											effects.add(new QuadOperation(points));
										} else {
											focusState = nextFocusState;
										}
									} else {
										focusState = nextFocusState;
										tooSmall = false;
									}
									// The crop rect and rotation come from the event, while the
									// size test above used the previous model's crop rect.
									CaptureModel updated = CaptureModel.copy(model, false, false, focusState, quadState, captureMode,
											cropEvent.cropRect, cropEvent.rotationDegrees, tooSmall, 3);
									result = new Pair(effects, updated);
								}
							} else if (Intrinsics.areEqual(event, CaptureReset.CAPTURING)) {
								// Manual shutter and the delayed COMPLETED dispatch both go
								// through buildResult, differing only in the flag.
								result = ModelConverter.buildResult(model, true);
							} else if (Intrinsics.areEqual(event, CaptureReset.COMPLETED)) {
								result = ModelConverter.buildResult(model, false);
							} else if (event instanceof ImageEvent) {
								ImageEvent imageEvent = (ImageEvent) event;
								ListCache quadCache = ModelConverter.quadCache;
								Intrinsics.checkNotNullParameter(imageEvent, "event");
								Intrinsics.checkNotNullParameter(model, "model");
								// Branches on the capture mode's ordinal. Ordinal 0 drops the
								// frame, ordinal 1 passes the tracked corners if the quad is
								// unstable, and ordinal 2 passes none. Both forwarding branches
								// reset capture to NOT_CAPTURING.
								int ordinal = model.captureState.ordinal();
								ImageProxy image = imageEvent.imageProxy;
								if (ordinal != 0) {
									Rect cropRect = model.cropRect;
									if (ordinal != 1) {
										if (ordinal != 2) {
											throw new NoWhenBranchMatchedException();
										}
										List effects = CollectionsKt.listOf(new ImageInput(image, null, cropRect));
										CaptureModel updated = CaptureModel.copy(model, false, false, null, null, captureMode, null, 0, false, 239);
										result = new Pair(effects, updated);
									} else {
										QuadState currentQuad = model.quadState;
										QuadUnstable tracked;
										if (currentQuad instanceof QuadUnstable) {
											tracked = (QuadUnstable) currentQuad;
										} else {
											tracked = null;
										}
										float[] corners = tracked != null ? tracked.quad : null;
										List effects = CollectionsKt.listOf(new ImageInput(image, corners, cropRect));
										CaptureModel updated = CaptureModel.copy(model, false, false, null, null, captureMode, null, 0, false, 239);
										result = new Pair(effects, updated);
									}
								} else {
									// The ImageProxy must be closed to release its buffer; the
									// other branches hand it to ImageInput instead.
									image.close();
									result = new Pair(noEffects, model);
								}
							} else if (Intrinsics.areEqual(event, CaptureReset.STARTED)) {
								ListCache quadCache = ModelConverter.quadCache;
								Intrinsics.checkNotNullParameter(model, "model");
								// STARTED only surfaces the photo-failed error through OUTLINE and
								// leaves capture mode at NOT_CAPTURING.
								List effects = CollectionsKt.listOf(ProcessingStep.OUTLINE);
								CaptureModel updated = CaptureModel.copy(model, false, false, null, null, captureMode, null, 0, false, 239);
								result = new Pair(effects, updated);
							} else {
								boolean isStreamingStop = Intrinsics.areEqual(event, CaptureReset.FAILED);
								ProcessingStep full = ProcessingStep.FULL;
								if (isStreamingStop) {
									// Streaming stopped: pending handler tasks are cleared at
									// once, the shared quad history and lock are wiped, and the
									// model returns to its initial focus, quad, capture, rect,
									// rotation and size values.
									handler.removeCallbacksAndMessages(null);
									ListCache quadCache = ModelConverter.quadCache;
									Intrinsics.checkNotNullParameter(model, "model");
									ListCache cache = ModelConverter.quadCache;
									((List) cache.history).clear();
									cache.lockedQuad = null;
									// BOUNDS repeats the handler purge; FULL then launches its IO
									// coroutine.
									List effects = CollectionsKt.listOf(new ProcessingOp[]{bounds, full});
									CaptureModel reset = CaptureModel.copy(model, false, false, notFocused, quadState, captureMode, new Rect(), 0, false, 130);
									result = new Pair(effects, reset);
								} else {
									if (!(event instanceof PreviewStreamingEvent)) {
										throw new NoWhenBranchMatchedException();
									}
									boolean enabled = ((PreviewStreamingEvent) event).enabled;
									ListCache quadCache = ModelConverter.quadCache;
									Intrinsics.checkNotNullParameter(model, "model");
									// Turning auto mode on emits MASK only if the model already
									// shows preview streaming; before that, SizeEvent adds MASK
									// itself when streaming starts.
									if (enabled) {
										if (model.previewStreaming) {
											List effects = CollectionsKt.listOf(mask);
											CaptureModel auto = CaptureModel.copy(model, false, true, null, null, null, null, 0, false, 253);
											result = new Pair(effects, auto);
										} else {
											CaptureModel auto = CaptureModel.copy(model, false, true, null, null, null, null, 0, false, 253);
											result = new Pair(noEffects, auto);
										}
									} else {
										// Turning auto mode off clears tracking the same way a
										// streaming stop does, but runs FULL before BOUNDS.
										ListCache cache = ModelConverter.quadCache;
										((List) cache.history).clear();
										cache.lockedQuad = null;
										List effects = CollectionsKt.listOf(new ProcessingOp[]{full, bounds});
										CaptureModel manualModel = CaptureModel.copy(model, false, false, notFocused, quadState, captureMode, new Rect(), 0, false, 129);
										result = new Pair(effects, manualModel);
									}
								}
							}
						}
					}
				}
			}
			return result;
		} catch (Throwable undeclared$) {
			// Rethrows the original throwable, including checked ones, without wrapping it.
			throw rethrow$(undeclared$);
		}
	}

	public final void updateUi(CaptureModel model) {
		MutableLiveData stateData = _state;
		Intrinsics.checkNotNullParameter(model, "<this>");
		QuadState quadState = model.quadState;
		FocusState focused = FocusState.FOCUSED;
		// Focus is shown only when FOCUSED and the quad is not too small, so a small quad never
		// appears focused.
		boolean showFocused = model.focusState == focused && !model.tooSmall;
		Rect rect = model.cropRect;
		int rotationDegrees = model.rotationDegrees;
		boolean tooSmall = model.tooSmall;
		// setValue must run on the main thread, unlike the postValue used for errors.
		stateData.setValue(new UiState(quadState, showFocused, rect, rotationDegrees, tooSmall));
	}

	public final void onAutoModeChanged(boolean autoMode) {
		// true switches tracking and auto capture on; false clears the quad history and resets the
		// model.
		eventLoop.dispatch(new PreviewStreamingEvent(autoMode));
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public final void onDestroy() {
		Log.d(LOG_TAG, "onDestroy");
		// The store's scope is cancelled first so no further effects are dispatched. Then the
		// delayed tasks are removed, the executors stop accepting work while already-submitted
		// tasks may finish, and finally the IO effect coroutines are cancelled.
		CoroutineScopeKt.cancel(eventLoop.scope, null);
		handler.removeCallbacksAndMessages(null);
		analysisExecutor.shutdown();
		captureExecutor.shutdown();
		CoroutineScopeKt.cancel(scope, null);
	}

	public final void onManualShutter() {
		// Dispatches CAPTURING, handled by buildResult(model, true).
		eventLoop.dispatch(CaptureReset.CAPTURING);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public final void onPause() {
		Log.d(LOG_TAG, "onPause");
		// Stops orientation updates while paused; onResume enables them again.
		getOrientationEventListener().disable();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public final void onResume() {
		Log.d(LOG_TAG, "onResume");
		getOrientationEventListener().enable();
	}

	public final void onStartTap2Focus(float offsetX, float offsetY) {
		// Offsets are passed as-is to the metering point factory through FocusEffect, without the
		// matrix used for quads.
		eventLoop.dispatch(new FocusEvent(offsetX, offsetY));
	}

	public final void onStreamingStart(int width, int height) {
		// Width and height only decide the centre focus point.
		eventLoop.dispatch(new SizeEvent(width, height));
	}

	public final void onStreamingStop() {
		// FAILED is the streaming-stop event; its handling resets both the model and the shared
		// quad cache.
		eventLoop.dispatch(CaptureReset.FAILED);
	}

	public final LiveData getCaptureSuccess() {
		return captureSuccess;
	}

	public final LiveData getErrorMessages() {
		return errorMessages;
	}

	public final LiveData getState$app_playstoreRelease() {
		return state;
	}

	public final void onBitmap(Bitmap bitmap) {
		Intrinsics.checkNotNullParameter(bitmap, "bitmap");
	}

	/**
	 * Type erasure turns the cast to T into a no-op, so the original throwable is thrown as is;
	 * the declared return type lets callers write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
