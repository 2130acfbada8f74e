/*
 * Maps animation progress t to a point on a cubic Bezier curve whose two control points are fixed
 * at construction, while start and end come from each evaluate call, so an animator can move
 * something along a curved path.
 */
package com.dorbetia.live.widget.room;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF point0, PointF point3) {
        //三次贝塞尔路径计算
        float invT = 1 - t;
        PointF pointF = new PointF();
        // At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125.
        pointF.x = invT * invT * invT * (point0.x)
                + 3 * invT * invT * t * (pointF1.x)
                + 3 * invT * t * t * (pointF2.x)
                + t * t * t * (point3.x);
        pointF.y = invT * invT * invT * (point0.y)
                + 3 * invT * invT * t * (pointF1.y)
                + 3 * invT * t * t * (pointF2.y)
                + t * t * t * (point3.y);
        return pointF;
    }
}
