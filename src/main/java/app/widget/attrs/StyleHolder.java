/*
 * Gathers optional widget style values in a mutable Builder, normalises them in build(), and
 * exposes them through a StyleHolder whose getters read straight from that same Builder.
 * getMarginValue() nulls non-positive sizes, an out-of-range gravity, and override fields whose
 * gating flag is not true. Overrides records through its modified flag whether any setter has run.
 * The holder keeps the Builder itself, so later writes to the Builder show through its getters.
 */
package app.widget.attrs;

public class StyleHolder {
   /**
    * Each getter returns one Builder field unchanged, so null means the value was never set, was
    * set to null, or was cleared in getMarginValue().
    */
   public Float getRotation() {
      return this.builder.rotation;
   }

   public Float getScale() {
      return this.builder.maxWidth;
   }

   public Integer getGravity() {
      return this.builder.gravity;
   }

   public String getIconName() {
      return this.builder.iconName;
   }

   public Float getElevation() {
      return this.builder.elevation;
   }

   public Float getCornerRadius() {
      return this.builder.cornerRadius;
   }

   public Float getStrokeWidth() {
      return this.builder.alpha;
   }

   public Overrides getOverrides() {
      return this.builder.overrides;
   }

   public Float getAlpha() {
      return this.builder.minWidth;
   }

   public String getTitleText() {
      return this.builder.summaryText;
   }

   public String getLabelText() {
      return this.builder.titleText;
   }

   public Float getTextSize() {
      return this.builder.textSize;
   }

   public Float getMinWidth() {
      return this.builder.minWidthValue;
   }

   public Integer getMaxLines() {
      return this.builder.maxLines;
   }

   public Integer getMinLines() {
      return this.builder.minLines;
   }

   public Boolean isVisible() {
      return this.builder.visible;
   }

   public Boolean isEnabled() {
      return this.builder.clickable;
   }

   public Boolean isClickable() {
      return this.builder.enabled;
   }

   /**
    * This getter is backed by a primitive boolean, so it never returns null and reads false until
    * the field is set.
    */
   public Boolean hasDivider() {
      return this.builder.hasDivider;
   }

   public Float getMinHeight() {
      return this.builder.minHeight;
   }

   public Boolean isFocusable() {
      return this.builder.focusable;
   }

   public Boolean isDismissible() {
      return this.builder.dismissible;
   }

   public String getSubtitleText() {
      return this.builder.subtitleText;
   }

   public Float getPadding() {
      return this.builder.padding;
   }

   public Boolean isChecked() {
      return this.builder.checked;
   }

   public Boolean isSelected() {
      return this.builder.selected;
   }

   public Float getMaxWidth() {
      return this.builder.margin;
   }

   public String getHintText() {
      return this.builder.labelText;
   }

   public String getSummaryText() {
      return this.builder.hintText;
   }

   public Float getMaxHeight() {
      return this.builder.scale;
   }

   /**
    * The given Builder is stored rather than copied, so the holder and the Builder share every
    * value.
    */
   public StyleHolder(Builder builder) {
      this.builder = builder;
   }

   public Builder builder;

   public static class Builder {
      // Clears values that are out of range or not switched on before building.
      public final void getMarginValue() {
         // Sizes must be strictly positive: a minWidthValue of 0.0F becomes null, while 0.5F is
         // kept.
         if (this.minWidthValue != null && this.minWidthValue <= 0.0F) {
            this.minWidthValue = null;
         }

         if (this.alpha != null && this.alpha <= 0.0F) {
            this.alpha = null;
         }

         // An Overrides on which no setter ever ran is dropped. This check must come before the
         // clearing below, because those setter calls set modified to true.
         if (this.overrides != null && !this.overrides.modified) {
            this.overrides = null;
         }

         if (this.overrides != null) {
            Overrides target = this.overrides;
            // A null flag counts as disabled, so the flag must be set to true explicitly, or the
            // two fields it gates are cleared.
            Boolean enabled = target.isEndEnabled();
            if (enabled == null || !enabled) {
               target.setEndColorNumber((Integer)null);
               target.setStartOffset((Float)null);
            }

            // The same rule applies to the flag read by isStartAlpha(): when it is not true, three
            // more fields are cleared through their setters.
            enabled = target.isStartAlpha();
            if (enabled == null || !enabled) {
               target.setEndColor((Integer)null);
               target.setEndOffset((Float)null);
               target.setStartScale((Float)null);
            }

            // A non-positive value read by getEndScale() is cleared, so both -1.0F and 0.0F become
            // null.
            if (target.getEndScale() != null && target.getEndScale() <= 0.0F) {
               target.setEndScale((Float)null);
            }
         }

         // Only 0, 1 and 2 survive; 3 or -1 becomes null.
         if (this.gravity != null && (this.gravity < 0 || this.gravity > 2)) {
            this.gravity = null;
         }

      }

      public String summaryText;
      public String titleText;
      public Float minWidthValue;
      public Float alpha;
      public Float minWidth;
      public String labelText;
      public String hintText;
      public Boolean visible;
      public Float maxWidth;
      public Float minHeight;
      public Boolean dismissible;
      public Float margin;
      public Float scale;
      public String iconName;
      public Boolean checked;
      public Integer gravity;
      public Float cornerRadius;
      public Boolean selected;
      public Float elevation;
      public Float rotation;
      public Float textSize;
      public Boolean clickable;
      public Boolean enabled;
      public Float padding;
      public Boolean focusable;
      public Integer minLines;
      public String subtitleText;
      public Integer maxLines;
      public Overrides overrides;
      public boolean hasDivider;

      public Builder setOverrides(Overrides value) {
         this.overrides = value;
         return this;
      }

      /**
       * Normalisation changes this Builder in place, so two build() calls return holders that
       * share the same cleaned fields.
       */
      public StyleHolder build() {
         this.getMarginValue();
         return new StyleHolder(this);
      }

   }

   /**
    * Each setter sets modified and returns this for chaining. Assigning the public fields directly
    * leaves modified false, so the Builder discards such an instance.
    */
   public static class Overrides {
      /**
       * This flag starts false and nothing here resets it, so storing null through a setter still
       * counts as a modification.
       */
      public boolean modified = false;
      public Float endOffset;
      public Float endAlpha;
      public Float endScale;
      public Float startOffset;
      public Float startScale;
      public Integer startColor;
      public Integer endColor;
      public Boolean startEnabled;
      public Boolean endEnabled;
      public Integer startAlpha;

      public Overrides setEndOffset(Float value) {
         this.modified = true;
         this.endOffset = value;
         return this;
      }

      public Float getEndAlpha() {
         return this.endScale;
      }

      public Overrides setEndColorNumber(Integer value) {
         this.modified = true;
         this.endColor = value;
         return this;
      }

      public Float getStartScale() {
         return this.startScale;
      }

      public Overrides setStartOffset(Float value) {
         this.modified = true;
         this.endAlpha = value;
         return this;
      }

      public Overrides setEndColor(Integer value) {
         this.modified = true;
         this.startAlpha = value;
         return this;
      }

      public Integer getStartColor() {
         return this.startColor;
      }

      public Overrides setEndScale(Float value) {
         this.modified = true;
         this.startOffset = value;
         return this;
      }

      public Overrides setStartScale(Float value) {
         this.modified = true;
         this.startScale = value;
         return this;
      }

      public Float getStartOffsetValue() {
         return this.endAlpha;
      }

      public Overrides setStartColor(Integer value) {
         this.modified = true;
         this.startColor = value;
         return this;
      }

      public Integer getEndColor() {
         return this.endColor;
      }

      public Boolean isStartAlpha() {
         return this.endEnabled;
      }

      public Float getEndScale() {
         return this.startOffset;
      }

      public Integer getEndColorValue() {
         return this.startAlpha;
      }

      public Boolean isEndEnabled() {
         return this.startEnabled;
      }

      public Float getEndOffset() {
         return this.endOffset;
      }
   }
}
