/*
 * Collects live playback statistics and shows them as text in a TextView. update() is fed
 * cumulative byte and frame counters and turns the difference from its previous call into fps and
 * kbps, while the setters store speed-up, fps, drop, target and extra values as given. show()
 * writes everything into the view only in MODE_TEXT. reset() returns the counters to their
 * starting state so the next update() becomes a fresh baseline.
 */
package app.diagnostics;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class DebugInfoOverlay {

    /**
     * show() renders only when mode equals MODE_TEXT; MODE_SILENT and any other value go to the
     * empty renderer.
     */
    public static final int MODE_TEXT = 1;
    public static final int MODE_SILENT = 2;
    public TextView textView;
    public static final String TAG = "DebugInfos";
    public long videoBitrate;
    public long audioBitrate;
    public long frameCount ;
    public String cpuMem;
    public int mode;
    public int fps;
    public int renderFps;
    public int captureFps;
    /**
     * These stay -1 until setSpeedUp() is called, and reset() puts them back to -1, so -1 on
     * screen means no speed-up data yet.
     */
    public int speedUpFirst = -1;
    public int speedUpSecond = -1;
    public int speedUpThird = -1;
    public int speedUpFourth = -1;
    public float speedUpRatio = -1.0f;
    public boolean dropping;
    public int dropCount ;
    public int firstRenderVideo = -1;
    public int firstRenderAudio = -1;
    public int videoBuffer;
    public int audioBuffer;
    public int delay;
    public String dnsServer ;
    /**
     * Counter values passed to the previous update(), subtracted from the next ones to get
     * per-interval deltas.
     */
    public long lastAudioBytes;
    public long lastVideoBytes;
    public long lastFrames;
    /**
     * -1 means no sample has been taken yet, so the next update() only records a baseline and
     * reports zero rates.
     */
    public long lastSampleTime;
    public List<String> targetIds;

    public String currentId ;
    public int proxyMode ;
    public String extraInfo;
    public String pullDetect;

    /**
     * @param tv TextView对象
     * @param mode {@link #MODE_SILENT} or {@link #MODE_TEXT}
     */
    public DebugInfoOverlay(TextView tv, int mode) {

        // This constructor never queries DNS, so dnsServer stays empty and the dns row is blank.
        this.frameCount = 0;
        this.dropping = false;
        this.dropCount = 0;
        this.firstRenderAudio = -1;
        this.firstRenderVideo = -1;
        this.dnsServer = "";
        this.lastSampleTime = -1L;
        this.lastFrames = 0L;
        this.lastAudioBytes = 0L;
        this.lastVideoBytes = 0L;
        this.renderFps = 0;
        this.captureFps = 0;
        this.currentId = null;
        this.proxyMode = 0;

        this.mode = mode;
        this.textView = tv;

        Log2.debug(DebugInfoOverlay.TAG, "DebugInfos mode" + this.mode);
    }


    /**
     * Builds its own red, right-aligned TextView with RelativeLayout parameters (full width,
     * vertically centred, aligned right); the caller still has to add getTextView() to a layout.
     */
    public DebugInfoOverlay(Context context, int mode) {

        this.frameCount = 0;
        this.dropping = false;
        this.dropCount = 0;
        this.firstRenderAudio = -1;
        this.firstRenderVideo = -1;
        this.dnsServer = "";
        this.lastSampleTime = -1L;
        this.lastFrames = 0L;
        this.lastAudioBytes = 0L;
        this.lastVideoBytes = 0L;
        this.renderFps = 0;
        this.captureFps = 0;
        this.currentId = null;
        this.proxyMode = 0;

        this.mode = mode;

        Log2.debug(DebugInfoOverlay.TAG, "DebugInfos mode" + this.mode + " " + (textView == null));
        if (this.textView == null) {
            this.textView = new TextView(context);
            this.textView.setTextColor(Color.RED);

            this.textView.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            this.textView.setLayoutParams(params);

            // Starts a shell process and reads its output on the calling thread; a null result
            // appears as "null" in the dns row.
            dnsServer = readDnsServer();
        }
    }

    /**
     * Every call with true is counted, not only changes, so three consecutive setDropping(true)
     * calls raise dropCount by three.
     */
    public void setDropping(boolean dropping){
        this.dropping = dropping;
        if ( dropping)
            this.dropCount = this.dropCount+1;
    }

    /**
     * Returns the first line printed by getprop for the primary DNS property, or null if the
     * command cannot be started or prints nothing. The reader is closed and the process destroyed
     * whether or not reading succeeds.
     */
    public final String readDnsServer() {
        Process run = null;
        BufferedReader in = null;

        String dnsServer = null;
        try {
            run = Runtime.getRuntime().exec("getprop net.dns1");
            in = new BufferedReader(new InputStreamReader(run.getInputStream()));
            dnsServer = in.readLine();
        } catch (IOException e) {

        } finally {
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {}
            }
            if ( run != null)
            run.destroy();
        }
        return  dnsServer;
    }

    public TextView getTextView(){
        return this.textView;
    }

    /**
     * 重置统计数据
     */
    public void reset() {
        // firstRenderVideo and firstRenderAudio become 0 here rather than the constructor's -1;
        // dnsServer, proxyMode, targetIds, currentId, mode and textView are left as they are.
        // lastSampleTime goes back to -1 so rates restart from a new baseline.
        Log2.debug(DebugInfoOverlay.TAG, "reset");
        this.frameCount = 0;
        this.speedUpFirst = -1;
        this.speedUpSecond = -1;
        this.speedUpThird = -1;
        this.speedUpFourth = -1;
        this.speedUpRatio = -1.0f;
        this.dropping = false;
        this.dropCount = 0;
        this.pullDetect = "";
        this.extraInfo = "";
        this.cpuMem = "";
        this.fps = 0;
        this.videoBuffer = 0;
        this.audioBuffer = 0;
        this.delay = 0;
        this.firstRenderVideo = 0;
        this.firstRenderAudio = 0;
        this.lastSampleTime = -1L;
        this.audioBitrate = 0L;
        this.videoBitrate = 0L;
        this.lastFrames = 0L;
        this.lastAudioBytes = 0L;
        this.lastVideoBytes = 0L;
        this.renderFps = 0;
        this.captureFps = 0;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next render.
     */
    public void setTargets(int proxyMode, List<String> targets, String currentId) {
       this.proxyMode = proxyMode;
       this.targetIds = targets;
       this.currentId = currentId;
    }

    /**
     * audioBitrate and videoBitrate are cumulative byte counts; each call stores them with
     * framesRendered as the new baseline and copies the other arguments straight into the display
     * fields, the captureDelay values going into the firstRender fields.
     */
    public void update(long audioBitrate, long videoBitrate, long framesRendered, int captureDelayAudio, int captureDelayVideo, int bufferingVideo, int bufferingAudio, int delay, String cpuPercentWithMainRes, String pullDetect) {

        if (this.lastSampleTime == -1L) {
            this.fps = 0;
            this.audioBitrate = 0L;
            this.videoBitrate = 0L;
        } else {
            // whole seconds since the previous sample
            long deltaSec = (SystemClock.elapsedRealtime() - this.lastSampleTime) / 1000L;

            // Intervals under one second truncate to zero and give zero rates; since the baseline
            // is still replaced below, calling update() more than once per second keeps every rate
            // at zero.
            if (deltaSec == 0) {
                this.fps = 0;
                this.audioBitrate = 0L;
                this.videoBitrate = 0L;
            } else {
                // Example: framesRendered rising from 100 to 160 over 2 s gives 60 / 2 = 30 fps.
                this.fps = (int) ((framesRendered - this.lastFrames) / deltaSec);

                // Bytes become kilobits per second with 1024 bits per kilobit: 250000 extra bytes
                // over 2 s give 2000000 / 2048 = 976 kbps after integer division.
                this.audioBitrate = (audioBitrate - this.lastAudioBytes) * 8L / (deltaSec * 1024L);
                this.videoBitrate = (videoBitrate - this.lastVideoBytes) * 8L / (deltaSec * 1024L);
                Log2.debug(DebugInfoOverlay.TAG, "fps " + (framesRendered - this.lastFrames) + "   " + this.fps);
                Log2.debug(DebugInfoOverlay.TAG, "audioBitRate " + (audioBitrate - this.lastAudioBytes) + "   " + this.audioBitrate);
                Log2.debug(DebugInfoOverlay.TAG, "videoBitRate " + (videoBitrate - this.lastVideoBytes) + "   " + this.videoBitrate);
            }
        }
        this.lastAudioBytes = audioBitrate;
        this.lastVideoBytes = videoBitrate;
        this.lastFrames = framesRendered;
        this.lastSampleTime = SystemClock.elapsedRealtime();
        this.videoBuffer = bufferingVideo;
        this.audioBuffer = bufferingAudio;
        this.delay = delay;
        this.cpuMem = cpuPercentWithMainRes;
        this.pullDetect = pullDetect;

        this.firstRenderVideo = captureDelayVideo;
        this.firstRenderAudio = captureDelayAudio;
    }


    public void setFpsInfo(int fpsRender, int fpsCapture) {
        this.renderFps = fpsRender;
        this.captureFps = fpsCapture;
    }

    public void setSpeedUp(int first,int second,int third,int fourth, float ratio) {
        this.speedUpFirst = first;
        this.speedUpSecond = second;
        this.speedUpThird = third;
        this.speedUpFourth = fourth;
        this.speedUpRatio = ratio;
    }

    public void setExtraInfo(String extra) {
            this.extraInfo = extra;
    }

    public void show() {
        Log2.debug(DebugInfoOverlay.TAG, "showInfos mode" + this.mode);

        if (this.mode == MODE_TEXT){
            renderInfo();
        }else {
            renderNothing();
        }
    }

    /**
     * Returns quietly without a view. setText touches the view, so this must run on the thread
     * that owns it, normally the UI thread.
     */
    public final void renderInfo() {

        if (this.textView == null)
            return;

        StringBuilder serverInfo = new StringBuilder();
        // Counts render calls, not video frames; it is the "i:" line and reset() returns it to 0.
        this.frameCount = this.frameCount + 1;
        serverInfo.append("i: " + this.frameCount + "\n");

        serverInfo.append("fps: " + this.fps + "/" + this.renderFps + "/" + this.captureFps);
        serverInfo.append("\n");
        serverInfo.append("delay: " + this.delay + "\n");
        serverInfo.append("dns: " + this.dnsServer + "\n");
        serverInfo.append("droping: " + this.dropping + "/" + this.dropCount + "\n");
        serverInfo.append("v buffer: " + this.videoBuffer + " Ms\n");
        serverInfo.append("a buffer: " + this.audioBuffer + " Ms\n");
        serverInfo.append("bitrate/v/a: " + this.videoBitrate + "/" + this.audioBitrate + " kbps\n");
        serverInfo.append("cpu/mem : " + this.cpuMem + " MB\n");
        serverInfo.append("pullDetect:" + this.pullDetect + "\n");
        serverInfo.append("firstRender v/a: " + this.firstRenderVideo + "/" + this.firstRenderAudio + " Ms\n");
        serverInfo.append("speedUp: " + this.speedUpFirst + "," + this.speedUpSecond + "," + this.speedUpThird + "," + this.speedUpFourth + "," + this.speedUpRatio + "\n" );
        // Prints "null" until setExtraInfo() or reset() assigns a value; pullDetect and cpuMem do
        // the same before the first update() or reset(). For the proxy line, 0 is labelled P2P and
        // every other value HTTP.
        serverInfo.append(this.extraInfo + "\n");
        serverInfo.append("proxy mode :" + ((this.proxyMode == 0) ? "TRANSFER_TYPE_P2P":"TRANSFER_TYPE_HTTP") + "\n");
        if (targetIds != null) {
            for (String str : targetIds) {
                serverInfo.append("TargetId :" + str +"\n");
            }
        }
        if (currentId != null) {
            serverInfo.append("CurrentId :" + currentId +"\n");
        }

        this.textView.setText(serverInfo.toString());

    }

    public final void renderNothing() {
    }


}
