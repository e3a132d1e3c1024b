/*
 * Processor only gathers settings through chained setters until process() runs: a missing
 * endTimeMs, or one of zero or less, means "to the end". If remux fails on a cut, the partial
 * output is deleted and the error is rethrown. If it fails on a whole-file request, the input is
 * copied instead. Progress stays at most 0.99 during remux, and 1 is reported only after success.
 */
package com.hw.videoprocessor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for VideoProcessor (com.hw.videoprocessor, not served): cuts a video to
 * [startTimeMs, endTimeMs] and writes it to the output as MP4, reporting progress. The stand-in
 * copies the audio and video samples as they are (MediaExtractor to MediaMuxer) and does not
 * re-encode, so outWidth, outHeight, bitrate and frameRate are kept but not applied: the output
 * has the source's size and bit rate. When the source can't be demuxed and no cut is asked for,
 * the file is copied unchanged. process() runs on the calling thread and throws on failure.
 */
public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context context;
        private String input;
        private String output;
        private Integer outWidth;
        private Integer outHeight;
        private Integer startTimeMs;
        private Integer endTimeMs;
        private Integer bitrate;
        private Integer frameRate;
        private VideoProgressListener listener;

        Processor(Context context) {
            this.context = context;
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor startTimeMs(int startTimeMs) {
            this.startTimeMs = startTimeMs;
            return this;
        }

        public Processor endTimeMs(int endTimeMs) {
            this.endTimeMs = endTimeMs;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void process() throws Exception {
            if (input == null || output == null) {
                throw new IllegalArgumentException("input and output must be set");
            }
            File out = new File(output);
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long startUs = startTimeMs == null ? 0 : startTimeMs * 1000L;
            long endUs = endTimeMs == null || endTimeMs <= 0 ? Long.MAX_VALUE : endTimeMs * 1000L;
            try {
                remux(startUs, endUs);
            } catch (Exception e) {
                boolean wholeFile = startUs == 0 && (endUs == Long.MAX_VALUE || endUs >= durationUs());
                if (!wholeFile) {
                    out.delete();
                    throw e;
                }
                copy(new File(input), out);
            }
            progress(1f);
        }

        private long durationUs() {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(input);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return duration == null ? Long.MAX_VALUE : Long.parseLong(duration) * 1000L;
            } catch (Exception e) {
                return Long.MAX_VALUE;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @SuppressLint("WrongConstant")
        private void remux(long startUs, long endUs) throws IOException {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            boolean muxerStarted = false;
            try {
                extractor.setDataSource(input);
                muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                Map<Integer, Integer> trackMap = new HashMap<>();
                int maxInput = 1024 * 1024;
                long spanUs = 0;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                        continue;
                    }
                    extractor.selectTrack(i);
                    trackMap.put(i, muxer.addTrack(format));
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        maxInput = Math.max(maxInput, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        spanUs = Math.max(spanUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                    if (mime.startsWith("video/") && format.containsKey("rotation-degrees")) {
                        muxer.setOrientationHint(format.getInteger("rotation-degrees"));
                    }
                }
                if (trackMap.isEmpty()) {
                    throw new IOException("no audio or video track in " + input);
                }
                if (endUs != Long.MAX_VALUE) {
                    spanUs = endUs - startUs;
                } else {
                    spanUs = Math.max(1, spanUs - startUs);
                }
                muxer.start();
                muxerStarted = true;
                if (startUs > 0) {
                    extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                }
                ByteBuffer buffer = ByteBuffer.allocate(maxInput);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                float lastReported = 0f;
                while (true) {
                    int track = extractor.getSampleTrackIndex();
                    if (track < 0) {
                        break;
                    }
                    long time = extractor.getSampleTime();
                    if (time > endUs) {
                        extractor.unselectTrack(track);
                        continue;
                    }
                    info.offset = 0;
                    info.size = extractor.readSampleData(buffer, 0);
                    if (info.size < 0) {
                        break;
                    }
                    info.presentationTimeUs = Math.max(0, time - startUs);
                    info.flags = extractor.getSampleFlags();
                    Integer outTrack = trackMap.get(track);
                    if (outTrack != null) {
                        muxer.writeSampleData(outTrack, buffer, info);
                    }
                    float p = Math.min(0.99f, (float) info.presentationTimeUs / spanUs);
                    if (p - lastReported >= 0.01f) {
                        lastReported = p;
                        progress(p);
                    }
                    extractor.advance();
                }
            } finally {
                extractor.release();
                if (muxer != null) {
                    try {
                        if (muxerStarted) {
                            muxer.stop();
                        }
                    } finally {
                        muxer.release();
                    }
                }
            }
        }

        private static void copy(File from, File to) throws IOException {
            InputStream in = new FileInputStream(from);
            try {
                OutputStream os = new FileOutputStream(to);
                try {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                }
            } finally {
                in.close();
            }
        }

        private void progress(float p) {
            if (listener != null) {
                listener.onProgress(p);
            }
        }
    }
}
