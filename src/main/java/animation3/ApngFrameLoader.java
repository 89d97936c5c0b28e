/*
 * Loads an animated PNG from a local file, reads its loop count and frame chunks, and builds
 * full-size frame bitmaps on background tasks that land in a shared bitmap cache under keys of the
 * form key-index. initialize decodes the first frame to fix width and height, records the cache
 * directory and calls scheduleLoad, which queues prepare under this instance's group key. prepare
 * resolves or downloads the file, parses chunks, marks the loader prepared, notifies listeners and
 * then walks the later frames. getFrame serves index 0 from the first-frame bitmap and other
 * indexes from the cache, queuing composeFrame and storeFrame on a miss. Each frame is composed on
 * top of the frame before it. release sets the released flag, which both queued task kinds check
 * before doing work, cancels the queue and drops the first frame, listeners and frame list.
 */
package animation3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;

import ar.com.hjg.pngj.chunks.PngChunk;

import app.apng.ApngCacheHolder;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import apng.PngReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * APNG动画帧加载器抽象基类
 *  用于加载、缓存 apng。
 */
public abstract class ApngFrameLoader {

    /**
     * APNG动画准备状态
     * 标识APNG文件是否已经解析完成并可以使用
     */
    public boolean prepared = false;
    
    /**
     * APNG文件对象
     * 本地APNG文件的引用，用于后续帧数据读取
     */
    public File file;
    
    /**
     * 动画播放循环次数
     */
    public int loopCount;
    
    /**
     * APNG第一帧图片
     * 用于快速预览和占位显示
     */
    public Bitmap firstFrame;
    
    /**
     * 动画帧宽度
     * 取自第一帧图片的宽度
     */
    public int width;
    
    /**
     * 动画帧高度  
     * 取自第一帧图片的高度
     */
    public int height;
    
    /**
     * 缓存键值
     * 用作本地文件名和帧缓存键的前缀
     */
    public String key;
    
    /**
     * PNG帧控制块列表
     * 存储APNG动画中所有帧的显示控制信息（时长、位置、混合模式等）
     */
    public ArrayList<ar.com.hjg.pngj.chunks.e> frames = new ArrayList<>();
    
    /**
     * 本地存储目录路径
     * APNG文件在本地文件系统中的存储路径
     */
    public String directory;
    
    /**
     * 准备完成监听器列表
     * 用于通知外部APNG解析完成状态
     */
    public List<OnPreparedListener> listeners;
    
    /**
     * 是否自动播放
     * true表示加载后自动开始后台解析，false表示需要手动控制
     */
    public boolean autoStart = true;
    
    /**
     * 秒转毫秒的换算系数
     * 用于计算帧延迟时间（毫秒）
     */
    public static final float MILLIS_PER_SECOND = 1000f;
    
    /**
     * 是否已调度加载任务
     * 防止重复调度APNG加载任务
     */
    public boolean scheduled = false;
    
    /**
     * 资源释放标志
     * 线程安全的布尔标志，标识加载器是否已被释放
     */
    public final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * 获取释放标志
     * 
     * @param apngImageLoader 目标加载器实例
     * @return 释放标志原子变量
     */
    public static AtomicBoolean getReleasedFlag(ApngFrameLoader apngImageLoader) {
        return apngImageLoader.released;
    }

    /**
     * 准备加载器
     * 执行APNG文件解析和准备工作
     * 
     * @param apngImageLoader 目标加载器实例
     */
    public static void prepareFor(ApngFrameLoader apngImageLoader) {
        apngImageLoader.prepare();
    }

    /**
     * 合成指定帧
     * 将APNG的各层合成为指定索引的完整帧图片
     * 
     * @param apngImageLoader 目标加载器实例
     * @param index 帧索引
     * @return 合成后的完整帧图片
     */
    public static Bitmap composeFrameFor(ApngFrameLoader apngImageLoader, int index) {
        return apngImageLoader.composeFrame(index);
    }

    /**
     * 存储指定帧到缓存
     * 
     * @param apngImageLoader 目标加载器实例
     * @param index 帧索引
     * @param frame 要存储的帧图片
     */
    public static void storeFrameFor(ApngFrameLoader apngImageLoader, int index, Bitmap frame) {
        apngImageLoader.storeFrame(index, frame);
    }

    /*
     * APIs for client
     */

    /**
     * APNG动画准备完成监听器接口
     * 当APNG文件解析完成时回调
     */
    public interface OnPreparedListener {
        /**
         * 准备完成回调
         * 通知调用方APNG动画已准备就绪，可以开始播放或显示
         */
        void onPrepared();
    }

    /**
     * 构造函数
     * 
     * @param autoStart 是否自动播放，true自动加载，false需要手动控制
     */
    public ApngFrameLoader(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * 设置是否自动播放
     * 控制APNG是否在后台解析以及首帧加载行为
     * 
     * @param autoStart 自动播放标志
     */
    public void setAutoPlay(boolean autoStart) {
        this.autoStart = autoStart;
        // Turning autoplay off only makes sure a still first frame exists. Turning it on schedules
        // parsing only once initialize has stored a directory, so a call made before initialize
        // just stores the flag.
        if (!autoStart) {
            // 不自动播放时，确保第一帧已加载用于显示
            ensureFirstFrame();
        } else {
            // 自动播放时，如果还未准备完成，调度后台加载任务
            if (!this.prepared && !TextUtils.isEmpty(directory)) {
                scheduleLoad();
            }
        }
    }

    /**
     * 添加准备完成监听器
     * 注册回调，当APNG准备完成时通知
     * 
     * @param onPreparedListener 准备完成监听器
     */
    public synchronized void addListener(OnPreparedListener onPreparedListener) {
        // The list is created lazily, and an equal listener is not added twice. This method locks
        // the same monitor as the prepared block in prepare, so a registration cannot interleave
        // with a notification pass.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(onPreparedListener)) {
            listeners.add(onPreparedListener);
        }
    }

    /**
     * 移除准备完成监听器
     * 取消注册回调
     * 
     * @param onPreparedListener 要移除的监听器
     */
    public synchronized void removeListener(OnPreparedListener onPreparedListener) {
        if (listeners != null) {
            listeners.remove(onPreparedListener);
        }
    }

    /**
     * 获取第一帧图片
     * 返回APNG的首帧，用于快速预览和占位显示
     * 
     * @return 首帧图片，解码失败则返回null
     */
    public Bitmap getFirstFrame() {
        ensureFirstFrame();
        return this.firstFrame;
    }

    /**
     * 获取指定索引的帧图片
     * 支持按需加载和后台缓存的帧获取
     * 
     * @param index 帧索引，0为首帧
     * @return 指定帧的图片，如果未缓存则返回null（会触发后台加载）
     */
    public Bitmap getFrame(int index) {
        // Any index at or below zero, negatives included, maps to the first frame. That frame is
        // decoded on the calling thread through decodeFirstFrame if it is absent or recycled.
        if (index <= 0) {
            ensureFirstFrame();
            return this.firstFrame;
        }
        
        // 尝试从缓存获取帧图片
        Bitmap bitmap = getCache().get(frameKey(index));
        // A miss returns null at once, and the frame is built later on the scheduler. Each miss
        // calls schedule again, so polling the same uncached frame queues one task per call.
        if (bitmap == null) {
            // 缓存中没有，调度后台任务进行合成和缓存
            TaskScheduler.getInstance().schedule(getCacheKey(), new Runnable() {
                @Override
                public void run() {
                    try {
                        // The flag is checked again inside the task because release may run
                        // between queuing and execution.
                        if (!getReleasedFlag(ApngFrameLoader.this).get()) {
                            // 在后台线程合成并缓存帧
                            storeFrameFor(ApngFrameLoader.this, index, composeFrameFor(ApngFrameLoader.this, index));
                        }
                    } catch (Exception e) {
                        MDLog.printErrStackTrace(ApngFrameLoader.class.getSimpleName(), e);
                    }
                }
            });
        }
        return bitmap;
    }

    /**
     * 获取APNG帧总数
     * 
     * @return APNG动画的总帧数，如果帧列表已释放则返回0
     */
    public int getFrameCount() {
        // frames becomes null after release, so the count reads 0 from then on.
        if (this.frames != null) {
            return this.frames.size();
        }
        return 0;
    }

    /**
     * 获取APNG图片宽度
     * 
     * @return 图片的宽度（像素）
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * 获取APNG图片高度
     * 
     * @return 图片的高度（像素）
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * 获取指定帧的播放延迟时间
     * 
     * @param index 帧索引
     * @return 帧显示时长（毫秒），如果不存在则返回0
     */
    public int getFrameDelay(int index) {
        if (this.frames != null && this.frames.size() > index) {
            ar.com.hjg.pngj.chunks.e pngChunkFrameControl = this.frames.get(index);
            if (pngChunkFrameControl == null) {
                return 0;
            }
            // 使用APNG规范计算延迟：delay_num / delay_den
            float delayDen = pngChunkFrameControl.q() == 0 ? 100f : pngChunkFrameControl.q();
            // r() is scaled by 1000, divided and rounded. For example, r()=1 with q()=0 gives
            // 1000/100 = 10 ms, and r()=3 with q()=40 gives 3000/40 = 75 ms.
            return Math.round(pngChunkFrameControl.r() * MILLIS_PER_SECOND / delayDen);
        }
        return 0;
    }

    /**
     * 获取APNG循环播放次数
     * 从APNG控制块中读取的播放循环信息
     * 
     * @return 循环次数
     */
    public int getLoopCount() {
        return loopCount;
    }

    /**
     * 检查APNG是否已准备就绪
     * 线程安全的准备状态检查
     * 
     * @return true表示已准备就绪，false表示还在加载或解析中
     */
    public synchronized boolean isPrepared() {
        return this.prepared;
    }

    /*
     * APIs for sub-class
     */

    /**
     * 下载APNG文件抽象方法
     * 本地文件不存在时调用，子类需要实现具体的文件获取逻辑
     * 
     * @param file 目标文件
     * @throws Exception 下载失败时抛出异常
     */
    public abstract void downloadFile(File file) throws Exception;

    /**
     * 解码APNG首帧图片抽象方法
     * 子类需要实现首帧的解码
     * 
     * @return 首帧图片，失败返回null
     */
    public abstract Bitmap decodeFirstFrame();

    /**
     * 生命周期回调：加载器被添加时
     * 子类可重写此方法进行初始化工作
     */
    public void onAttached() {
    }

    /**
     * 生命周期回调：加载器被移除时。
     * 取消后台任务
     */
    public void onDetached() {
        cancelTasks();
    }

    /**
     * 释放APNG加载器资源
     * 清理首帧图片、监听器和帧数据
     */
    public void release() {
        // The load task holds this same lock while it runs prepare. Release therefore waits for a
        // running prepare to finish before it cancels tasks and clears state.
        synchronized (this.released) {
            this.released.set(true);
        }
        cancelTasks();
        
        // 清理首帧图片资源
        if (this.firstFrame != null) {
            // A caller still holding the bitmap returned by getFirstFrame sees it recycled. After
            // that, isValid reports false and ensureFirstFrame decodes a new one.
            this.firstFrame.recycle();
        }
        this.firstFrame = null;
        
        // 清理监听器列表
        if (this.listeners != null) {
            this.listeners.clear();
        }
        this.listeners = null;
        
        // 清理帧数据列表
        if (this.frames != null) {
            this.frames.clear();
        }
        // With frames null, getFrameCount and getFrameDelay both return 0.
        this.frames = null;
    }

    /**
     * 获取后台任务的分组键
     * @return 当前实例的哈希码
     */
    public Object getCacheKey() {
        // The same value is passed to schedule in getFrame and scheduleLoad and to cancel in
        // cancelTasks. Cancelling therefore removes exactly the work grouped under this loader.
        return hashCode();
    }

    /**
     * 初始化APNG加载器
     * 设置基本参数并调度后台加载任务
     */
    public void initialize() {
        ensureFirstFrame();
        // Without a usable first frame, initialization stops here: width and height stay 0 and
        // nothing is scheduled.
        if (!isValid(this.firstFrame)) {
            return;
        }
        // 设置基本尺寸信息
        this.width = this.firstFrame.getWidth();
        this.height = this.firstFrame.getHeight();
        
        // 调度APNG解析和帧合成任务
        File directory = CacheDirectory.getDirectory();
        // Without a cache directory the directory field stays unset. setAutoPlay(true) then will
        // not schedule a load either.
        if (directory != null) {
            this.directory = directory.getPath();
            scheduleLoad();
        }
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " p: " + this.prepared + " n: " + this.key;
    }

    /*
     * implementations
     */

    public final void notifyPrepared() {
        // Called from prepare while the loader's monitor is held, so listeners run on the
        // background thread under that lock. The copy lets a listener remove itself during
        // onPrepared.
        if (listeners != null) {
            // 创建监听器副本，避免并发修改异常
            ArrayList<OnPreparedListener> copy = new ArrayList<>(listeners);
            for (OnPreparedListener listener : copy) {
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        }
    }

    /**
     * 准备APNG文件解析和帧数据
     * 在后台线程调度执行，需要再次判断文件是否存在
     */
    public final void prepare() {
        if (this.prepared || this.released.get()) {
            // 防止重复执行，并且是否释放资源
            return;
        }
        // resolvePath may download on this background thread. A null path or a file that still
        // does not exist returns without marking the loader prepared, so listeners are not
        // notified.
        String path = resolvePath();
        if(path == null){
            return;
        }
        // 创建文件对象并验证存在性
        this.file = new File(path);
        if(!this.file.exists()){
            return;
        }
        // 读取APNG控制信息（循环次数）
        try {
            // 先尝试文件里面编写的 循环次数
            this.loopCount = ApngFrameIndex.readLoopCount(file);
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
        // parseChunks overwrites loopCount when it meets a b_2 chunk, so the value from
        // readLoopCount survives only if no such chunk is found. A parse failure is only logged,
        // and the loader is still marked prepared with whatever frames were collected.
        try {
            parseChunks(this.file);
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
        // The prepared flag is set and listeners are notified under the monitor, which makes
        // isPrepared and addListener see a consistent state.
        synchronized (this) {
            // 标记为已准备状态，状态就绪
            this.prepared = true;
            // 通知所有监听器准备完成
            notifyPrepared();
        }
        // 预加载所有帧图片到缓存
        int count = this.frames.size();
        // The walk starts at 1 because index 0 is served by the first-frame bitmap. It runs in
        // order because composing frame n reads frame n-1 through getFrame.
        for (int index = 1; index < count; index++) {
            Bitmap frame = getFrame(index);
            if (!isValid(frame)) {
                // 缓存中没有，触发合成
                composeFrame(index);
            }
            // 存储已有的帧到缓存中
            storeFrame(index, frame);
        }
    }

    /**
     * 解析APNG控制和帧块
     * 从PNG文件中提取动画相关信息
     * 
     * @param file APNG文件
     */
    public final void parseChunks(File file) {
        PngChunk pngChunk;
        // The reader is closed in the finally block, even when readMetadata or chunk iteration
        // throws.
        PngReader pngReader = new PngReader(file);
        try {
            pngReader.readMetadata();
            // 获取所有PNG块
            List<PngChunk> chunks = pngReader.getChunksList().getChunks();
            // The list is cleared so that parsing again replaces the frames rather than appending
            // to them. Frames keep the order of the chunk list, which is the index used by
            // getFrameDelay and composeFrame.
            this.frames.clear();
            int size = chunks.size();
            for (int i = 0; i < size; i++) {
                pngChunk = chunks.get(i);
                // A b_2 chunk sets loopCount from p(). An e chunk already in the list by equals is
                // skipped, so equal chunks are not counted twice.
                if (pngChunk instanceof ar.com.hjg.pngj.chunks.b_2) {
                    // 提取循环次数信息
                    this.loopCount = ((ar.com.hjg.pngj.chunks.b_2) pngChunk).p();
                } else if (pngChunk instanceof ar.com.hjg.pngj.chunks.e && !this.frames.contains(pngChunk)) {
                    // 收集所有唯一的帧控制块
                    this.frames.add((ar.com.hjg.pngj.chunks.e) pngChunk);
                }
            }
        } finally {
            pngReader.close();
        }
    }

    /**
     * 获取缓存管理器实例
     * 
     * @return APNG缓存实例，用于帧图片的存储和获取
     */
    public final ApngCacheHolder.ApngCache getCache() {
        return ApngCacheHolder.getInstance();
    }

    /**
     * 解析APNG文件路径
     * 根据存储目录和缓存键构造本地文件路径
     * 
     * @return 本地文件路径，失败返回null
     */
    public final String resolvePath() {
        // An empty or null key gives null, and prepare then stops before touching any file.
        if(TextUtils.isEmpty(key)){
            return null;
        }
        try {
            // 拼接目录和文件名
            File file = new File(directory, key);
            // The download runs only when the file is absent. Any exception from the download
            // becomes null, so a failed download looks the same to prepare as a missing key.
            if (!file.exists()) {
                // 没有这个文件执行一次下载操作
                downloadFile(file);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 生成缓存键名
     * 为不同帧生成唯一的缓存键
     * 
     * @param frame 帧索引
     * @return 帧的缓存键名
     */
    public final String frameKey(int frame) {
        // For example, key "anim" and frame 3 give "anim-3". A null key formats as "null-3".
        return String.format("%s-%s", this.key, frame);
    }

    /**
     * 验证帧图片有效性
     * 检查帧图片是否可用（非空且未回收）
     * 
     * @param frame 帧图片
     * @return true表示图片有效，false表示无效
     */
    public final boolean isValid(Bitmap frame) {
        return frame != null && !frame.isRecycled();
    }

    /**
     * 确保首帧图片已解码
     * 懒加载首帧图片，避免不必要的解码
     */
    public final void ensureFirstFrame() {
        if(!isValid(firstFrame)){
            firstFrame = decodeFirstFrame();
        }
    }

    /**
     * 存储帧图片到缓存
     * 将合成的完整帧图片保存到缓存中
     * 
     * @param index 帧索引
     * @param frame 要存储的帧图片
     */
    public final void storeFrame(int index, Bitmap frame) {
        // A null frame is not stored, so the cache keeps missing and the next getFrame call queues
        // the work again.
        if (frame == null) {
            return;
        }
        getCache().putBitmap(frameKey(index), frame);
    }

    /**
     * 合成完整的APNG帧
     * 按照APNG规范合成当前帧和上一帧的内容
     * 
     * @param index 帧索引
     * @return 合成后的完整帧图片
     */
    public final Bitmap composeFrame(int index) {
        // 获取处理帧所需信息
        ar.com.hjg.pngj.chunks.e prev = null;
        // Index 0 has no previous chunk, so prevCanvas stays null and the method returns null at
        // the check below.
        if (index > 0) {
            prev = this.frames.get(index - 1);
        }
        
        // 获取前一帧合成图片
        Bitmap prevCanvas = null;
        if (prev != null) {
            // composePrevious builds the background that the current frame is drawn over, based on
            // how the previous chunk's s() value says to treat it.
            prevCanvas = composePrevious(index, this.file, prev);
        }
        
        // 获取当前帧原始数据
        Bitmap bitmap = null;
        String name = ApngFrameIndex.frameFileName(this.file, index);
        bitmap = getCache().loadBitmap(Uri.fromFile(new File(new File(directory, name).getPath())).toString());
        ar.com.hjg.pngj.chunks.e next = this.frames.get(index);
        // The current chunk's p() is passed to blendFrames as the mode byte, and x() and y() give
        // the position of the frame image on the full canvas.
        byte dispose = next.p();  // 获取混合模式
        int left = next.x();      // 获取X偏移
        int top = next.y();        // 获取Y偏移
        // A composed frame needs both the raw image and a background. Either one missing yields
        // null, which storeFrame ignores.
        if (bitmap == null || prevCanvas == null) {
            return null;
        }
        // 执行混合操作，合成完整帧
        return blendFrames(left, top, dispose, bitmap, prevCanvas);
    }

    /**
     * 混合两个帧的图片数据
     * 按照APNG规范，根据混合模式将两帧合成为一帧
     * 
     * @param left 帧左上角X坐标
     * @param top 帧左上角Y坐标  
     * @param dispose 混合模式：0=APNG_BLEND_OP_SOURCE，其他值直接叠加
     * @param frameBitmap 当前帧图片
     * @param cacheBitmap 缓存的背景图片
     * @return 混合后的完整帧图片
     */
    public final Bitmap blendFrames(int left, int top, byte dispose, Bitmap frameBitmap, Bitmap cacheBitmap) {
        // 创建全画布图片
        Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        // The output is always a new ARGB_8888 bitmap sized to width and height from initialize,
        // so neither input bitmap is modified.
        Canvas canvas = new Canvas(bitmap);
        
        if (isValid(cacheBitmap)) {
            // 基础层：绘制缓存的背景图片
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
            
            // 根据混合模式处理区域
            if (dispose == APNG_BLEND_OP_SOURCE) {
                // 源覆盖模式：先清除当前帧所在区域
                canvas.clipRect(left, top, 
                        (frameBitmap == null ? this.width : frameBitmap.getWidth()) + left,
                        (frameBitmap == null ? this.height : frameBitmap.getHeight()) + top);
                // For example, a 20×10 frame at (5, 8) clears the rectangle from (5, 8) to (25,
                // 18) before drawing. Transparent pixels of the frame then replace the background
                // there instead of showing it through. Any other mode value draws the frame
                // straight over the background.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);  // 清除指定区域
                canvas.clipRect(0, 0, this.width, this.height); // 恢复剪切区域
            }
        }
        
        // 叠加：绘制当前帧的指定位置
        if (isValid(frameBitmap)) {
            // The frame is drawn at its offset after any clearing. Without a valid background, the
            // result is the frame alone on a transparent canvas.
            canvas.drawBitmap(frameBitmap, left, top, null);
        }
        
        return bitmap;
    }

    /**
     * 合成前一帧图片
     * 根据前一帧的处置方式处理背景
     * 
     * @param index 当前帧索引
     * @param file APNG文件对象
     * @param prev 前一帧的控制信息
     * @return 合成后的前一帧图片
     */
    public final Bitmap composePrevious(int index, File file, ar.com.hjg.pngj.chunks.e prev) {
        // 获取前一帧的处置方式和偏移信息
        int dispose = prev.s();
        int left = prev.x();
        int top = prev.y();
        Bitmap prevCanvas = null;
        // Matches the previous chunk's s() against the dispose constants. Any other value leaves
        // prevCanvas null, which makes composeFrame return null.
        switch (dispose) {
            case APNG_DISPOSE_OP_NONE:
                // 不处理模式：继承上一帧的背景
                if (index > 0) {
                    // The previous composed frame is reused as is. For index 1 this is the first
                    // frame from getFrame(0). A cache miss gives null here and queues that frame's
                    // build.
                    prevCanvas = getFrame(index - 1);
                }
                break;
                
            case APNG_DISPOSE_OP_PREVIOUS:
                // 没有可保留的更早帧时使用透明画布
                prevCanvas = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                if (index > 1) {
                    // Walks back from index-2 toward 0. Frames with s() equal to PREVIOUS are
                    // skipped, a NONE frame supplies its composed bitmap, and a BACKGROUND frame
                    // supplies a copy with its region cleared. Any other value stops the walk and
                    // keeps the transparent canvas. For example, at index 4 with frame 2 PREVIOUS
                    // and frame 1 NONE, the result is getFrame(1).
                    for (int i = index - 2; i >= 0; i--) {
                        ar.com.hjg.pngj.chunks.e prevPrev = this.frames.get(i);
                        byte tmpDispose = prevPrev.s();
                        int tmpLeft = prevPrev.x();
                        int tmpTop = prevPrev.y();
                        String frameName = ApngFrameIndex.frameFileName(file, i);
                        // dataFrame only sizes the rectangle to clear. When it is missing, the
                        // rectangle spans the full width and height starting from the frame's
                        // offset.
                        Bitmap dataFrame = getCache().loadBitmap(Uri.fromFile(new File(new File(directory, frameName).getPath())).toString());
                        
                        if (tmpDispose == APNG_DISPOSE_OP_PREVIOUS) {
                            continue;
                        } else if (tmpDispose == APNG_DISPOSE_OP_NONE) {
                            prevCanvas = getFrame(i);
                            break;
                        } else if (tmpDispose == APNG_DISPOSE_OP_BACKGROUND) {
                            prevCanvas = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(prevCanvas);
                            Bitmap bitmap = getFrame(i);
                            if (isValid(bitmap)) {
                                canvas.drawBitmap(bitmap, 0, 0, null);
                            }
                            canvas.clipRect(tmpLeft, tmpTop, 
                                    (dataFrame == null ? this.width : dataFrame.getWidth()) + tmpLeft,
                                    (dataFrame == null ? this.height : dataFrame.getHeight()) + tmpTop);
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            canvas.clipRect(0, 0, this.width, this.height);
                            break;
                        } else {
                            break;
                        }
                    }
                }
                break;
            case APNG_DISPOSE_OP_BACKGROUND:
                Bitmap prevFrame = null;
                if (index > 0) {
                    prevFrame = getFrame(index - 1);
                }
                // When the previous composed frame is null or recycled, it is returned as is, with
                // no copy and no clearing.
                if (!isValid(prevFrame)) {
                    prevCanvas = prevFrame;
                } else {
                    String name = ApngFrameIndex.frameFileName(file, index -1);
                    // The raw previous frame gives the size of the cleared rectangle at the
                    // previous chunk's offset. For example, a 30×30 frame at (0, 0) on a 100×100
                    // canvas clears x and y from 0 to 30 of the copy.
                    Bitmap fromFileBitmap = getCache().loadBitmap(Uri.fromFile(new File(new File(directory, name).getPath())).toString());
                    Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(prevFrame, 0, 0, null);
                    canvas.clipRect(left, top, 
                            (fromFileBitmap == null ? this.width : fromFileBitmap.getWidth()) + left,
                            (fromFileBitmap == null ? this.height : fromFileBitmap.getHeight()) + top);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    canvas.clipRect(0, 0, this.width, this.height);
                    prevCanvas = bitmap;
                }
                break;

            default:
                break;
        }
        return prevCanvas;
    }

    /*
     * APNG frame dispose and blend operations
     */
    // keep the output buffer as it is
    private static final byte APNG_DISPOSE_OP_NONE = (byte) 0x00;
    // erase the frame's region to transparent black
    private static final byte APNG_DISPOSE_OP_BACKGROUND = (byte) 0x01;
    // revert the frame's region to an earlier frame
    private static final byte APNG_DISPOSE_OP_PREVIOUS = (byte) 0x02;
    // replace the frame's region with the frame's image data
    private static final byte APNG_BLEND_OP_SOURCE = (byte) 0x00;

    /**
     * 防重复的调度加载逻辑
     * 只有开启自动播放标记才执行后台解析数据
     */
    public final void scheduleLoad() {
        // With autoStart false nothing is queued and scheduled stays false, so a later
        // setAutoPlay(true) can still queue the load.
        if (this.autoStart) {
            // 调度后台任务到TaskScheduler
            if (!this.scheduled) {
                TaskScheduler.getInstance().schedule(getCacheKey(), new Runnable() {
                    @Override
                    public void run() {
                        // This holds the same lock as release, so release cannot set the flag
                        // partway through prepare.
                        synchronized (getReleasedFlag(ApngFrameLoader.this)) {
                            if (!getReleasedFlag(ApngFrameLoader.this).get()) {
                                prepareFor(ApngFrameLoader.this);
                            }
                        }
                    }
                });
            }
            // Set after the first queuing, and nothing in this class resets it. Repeated
            // initialize or setAutoPlay(true) calls therefore queue the load at most once.
            this.scheduled = true;
        }
    }

    public final void cancelTasks() {
        // Cancels everything queued under this loader's group key, which covers both the load task
        // and the per-frame compose tasks.
        TaskScheduler.getInstance().cancel(getCacheKey());
    }
}
