/*
 * Builds a new Flutter engine and starts its default Dart entrypoint, so each caller gets its own
 * running engine.
 */
package com.netease.avg.a13.common.flutter;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterTools {

    /**
     * 创建自定义引擎。
     * @return FlutterEngine 返回创建好的FlutterEngine。
     */
    public static FlutterEngine getFlutterEngine(Context context) {
        // Every call creates a separate engine; AvgFlutterFragment owns the one it gets and
        // destroys it in onDestroy.
        FlutterEngine flutterEngine = new FlutterEngine(context);
        //执行预定义的Dart入口函数。
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        return flutterEngine;
    }
}
