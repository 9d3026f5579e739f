/*
 * Custom view that draws a base image at its top-left corner and, when a pin position is set,
 * draws a pin image on top, shifted to that position. Both bitmaps are decoded from drawable
 * resources in the constructor. Measurement sizes the view to the base image plus padding unless
 * the parent fixes a dimension exactly.
 */
package app.carousel;

import app.res.ids.DrawableIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PinMarkerView extends View {
   public Bitmap baseBitmap;
   public Bitmap pinBitmap;
   public float baseHalfWidth;
   public float pinHalfWidth;
   public PointF baseOffset;
   public PointF pinPosition;
   public Paint paint;

   public PinMarkerView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public PinMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.baseHalfWidth = 0.0F;
      this.paint = new Paint();
      this.baseOffset = new PointF();
      this.loadBitmaps(context);
   }

   public final void loadBitmaps(Context context) {
      // Decoding happens during construction, so onDraw and onMeasure rely on both bitmaps being
      // non-null from then on.
      this.baseBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.baseImage);
      this.pinBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.pinImage);
      // Integer division happens before the float cast, so a 101-pixel width yields 50.0, not
      // 50.5.
      this.baseHalfWidth = (float)(this.baseBitmap.getWidth() / 2);
      this.pinHalfWidth = (float)(this.pinBitmap.getWidth() / 2);
      // Offset that would centre the pin over the base: with a 200-pixel base and a 40-pixel pin,
      // both coordinates are 100 - 20 = 80.
      this.baseOffset.set(this.baseHalfWidth - this.pinHalfWidth, this.baseHalfWidth - this.pinHalfWidth);
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawBitmap(this.baseBitmap, 0.0F, 0.0F, this.paint);
      // Without a position only the base is drawn; save and restore stop the translation from
      // affecting later drawing on this canvas.
      if (this.pinPosition != null) {
         canvas.save();
         PointF position = this.pinPosition;
         canvas.translate(position.x, position.y);
         canvas.drawBitmap(this.pinBitmap, 0.0F, 0.0F, this.paint);
         canvas.restore();
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int width;
      // 1073741824 is MeasureSpec.EXACTLY, so a parent-fixed width is used as given; every other
      // mode uses the base image width plus left and right padding.
      if (widthMode == 1073741824) {
         width = widthSize;
      } else {
         width = this.baseBitmap.getWidth();
         width = width + this.getPaddingLeft() + this.getPaddingRight();
      }

      int height;
      // Same rule applied vertically: the base image height plus top and bottom padding, unless
      // the height is exact.
      if (heightMode == 1073741824) {
         height = heightSize;
      } else {
         height = this.baseBitmap.getHeight();
         height = height + this.getPaddingBottom() + this.getPaddingTop();
      }

      this.setMeasuredDimension(width, height);
   }
}
