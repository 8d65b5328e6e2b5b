/*
 * Filters writes to SetProperties: each overridden setter forwards to the superclass only when its
 * argument is non-null, and most string setters also skip empty strings through check.
 * setControlFlags forwards unconditionally. A paging field location is split into separate
 * record-number and field-number settings.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.PagingFieldLocation;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;

public class NonNullSetProperties extends SetProperties {
	/**
	 * Delegates with a null parentId.
	 */
	public NonNullSetProperties(final String id) {
		this(id, null);
	}

	public NonNullSetProperties(final String id, final String parentId) {
		super(id, parentId);
	}

	/**
	 * Object-typed setters like this one only test for null, since check applies only to strings.
	 */
	@Override
	public void setAlignment(final EFieldAlignment align) {
		if (align != null) {
			super.setAlignment(align);
		}
	}

	@Override
	public void setAlignment(final ELabelPosition align, final ILabelPositionConverter converter) {
		if (align != null) {
			super.setAlignment(align, converter);
		}
	}

	@Override
	public void setBackgroundColour(final IColour val) {
		if (val != null) {
			super.setBackgroundColour(val);
		}

	}

	/**
	 * Passing through check means both null and "" leave the property untouched.
	 */
	@Override
	public void setCursorImage(final String cursor) {
		if (this.check(cursor)) {
			super.setCursorImage(cursor);
		}
	}

	@Override
	public void setDisabledImage(final String url) {
		if (this.check(url)) {
			super.setDisabledImage(url);
		}
	}

	@Override
	public void setEvenColour(final IColour val) {
		if (val != null) {
			super.setEvenColour(val);
		}
	}

	@Override
	public void setFont(final FontProperty font) {
		if (font != null) {
			super.setFont(font);
		}
	}

	@Override
	public void setForegroundColour(final IColour val) {
		if (val != null) {
			super.setForegroundColour(val);
		}
	}

	/**
	 * Unlike the other string setters, this one only tests for null, so an empty keyword is still
	 * forwarded.
	 */
	@Override
	public void setHelpKeyWord(final String keyWord) {
		if (keyWord != null) {
			super.setHelpKeyWord(keyWord);
		}
	}

	@Override
	public void setHighlightColour(final IColour val) {
		if (val != null) {
			super.setHighlightColour(val);
		}
	}

	@Override
	public void setLabel(final String label) {
		if (this.check(label)) {
			super.setLabel(label);
		}
	}

	@Override
	public void setMouseOverLabel(final String label) {
		if (this.check(label)) {
			super.setMouseOverLabel(label);
		}
	}

	@Override
	public void setMouseOverImage(final String url) {
		if (this.check(url)) {
			super.setMouseOverImage(url);
		}
	}

	@Override
	public void setMousePressedLabel(final String label) {
		if (this.check(label)) {
			super.setMousePressedLabel(label);
		}
	}

	@Override
	public void setMousePressedImage(final String url) {
		if (this.check(url)) {
			super.setMousePressedImage(url);
		}
	}

	@Override
	public void setOddColour(final IColour val) {
		if (val != null) {
			super.setOddColour(val);
		}
	}

	@Override
	public void setProjection(final String val) {
		if (this.check(val)) {
			super.setProjection(val);
		}
	}

	@Override
	public void setText(final String text) {
		if (this.check(text)) {
			super.setText(text);
		}
	}

	@Override
	public void setURL(final String url) {
		if (this.check(url)) {
			super.setURL(url);
		}
	}

	@Override
	public void setWallpaper(final String url) {
		if (this.check(url)) {
			super.setWallpaper(url);
		}
	}

	@Override
	public void setTitle(final String title) {
		if (this.check(title)) {
			super.setTitle(title);
		}
	}

	@Override
	public void setMargin(final String margin) {
		if (this.check(margin))
			super.setMargin(margin);
	}

	/**
	 * An int cannot be null, so every value, including zero, is forwarded.
	 */
	@Override
	public void setControlFlags(final int flags) {
		super.setControlFlags(flags);
	}

	/**
	 * A null location leaves both numbers unset; otherwise both come from the same location.
	 */
	public void setPagingFieldLocation(final PagingFieldLocation loc) {
		if (loc != null) {
			super.setRecordNumber(loc.getRecordNumber());
			super.setFieldNumber(loc.getFieldNumber());
		}
	}

	@Override
	public void setProgID(final String progID) {
		if (this.check(progID)) {
			super.setProgID(progID);
		}
	}

	/**
	 * True only for a non-null string of length one or more; a whitespace-only string such as " "
	 * still passes.
	 */
	boolean check(final String s) {
		return s != null && s.length() > 0;
	}
}
