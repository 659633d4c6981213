// Stand-in for CircleMenu (com.hitomi.cmlibrary.CircleMenu), with the members the app calls: a centre
// button that opens and closes a ring of sub menu buttons; a tap on a sub menu button reports its
// index to the OnMenuSelectedListener and closes the menu.
package com.hitomi.cmlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CircleMenu extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> subMenuColors = new ArrayList<>();
    private final List<Integer> subMenuIcons = new ArrayList<>();
    private int mainMenuColor;
    private int openMenuIcon;
    private int closeMenuIcon;
    private boolean opened;
    private OnMenuSelectedListener onMenuSelectedListener;
    private OnMenuStatusChangeListener onMenuStatusChangeListener;

    public CircleMenu(Context context) {
        super(context);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleMenu setMainMenu(int mainMenuColor, int openMenuRes, int closeMenuRes) {
        this.mainMenuColor = mainMenuColor;
        this.openMenuIcon = openMenuRes;
        this.closeMenuIcon = closeMenuRes;
        invalidate();
        return this;
    }

    public CircleMenu addSubMenu(int menuColor, int menuRes) {
        subMenuColors.add(menuColor);
        subMenuIcons.add(menuRes);
        invalidate();
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.onMenuSelectedListener = listener;
        return this;
    }

    public CircleMenu setOnMenuStatusChangeListener(OnMenuStatusChangeListener listener) {
        this.onMenuStatusChangeListener = listener;
        return this;
    }

    /**
     * The ring opens and closes at once here, with no animation; the library animates the sub menu
     * buttons out and back in.
     */
    public void openMenu() {
        if (opened) {
            return;
        }
        opened = true;
        invalidate();
        if (onMenuStatusChangeListener != null) {
            onMenuStatusChangeListener.onMenuOpened();
        }
    }

    public void closeMenu() {
        if (!opened) {
            return;
        }
        opened = false;
        invalidate();
        if (onMenuStatusChangeListener != null) {
            onMenuStatusChangeListener.onMenuClosed();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (260 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float buttonRadius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - buttonRadius();
    }

    private float subMenuX(int index) {
        return getWidth() / 2f + ringRadius() * (float) Math.cos(angle(index));
    }

    private float subMenuY(int index) {
        return getHeight() / 2f + ringRadius() * (float) Math.sin(angle(index));
    }

    private double angle(int index) {
        return Math.toRadians(-90 + 360.0 * index / subMenuIcons.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float r = buttonRadius();
        if (Math.hypot(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f) <= r) {
            if (opened) {
                closeMenu();
            } else {
                openMenu();
            }
            return true;
        }
        if (opened) {
            for (int i = 0; i < subMenuIcons.size(); i++) {
                if (Math.hypot(event.getX() - subMenuX(i), event.getY() - subMenuY(i)) <= r) {
                    if (onMenuSelectedListener != null) {
                        onMenuSelectedListener.onMenuSelected(i);
                    }
                    closeMenu();
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = buttonRadius();
        if (opened) {
            for (int i = 0; i < subMenuIcons.size(); i++) {
                drawButton(canvas, subMenuX(i), subMenuY(i), r, subMenuColors.get(i), subMenuIcons.get(i));
            }
        }
        drawButton(canvas, getWidth() / 2f, getHeight() / 2f, r, mainMenuColor, opened ? closeMenuIcon : openMenuIcon);
    }

    private void drawButton(Canvas canvas, float x, float y, float r, int color, int iconRes) {
        paint.setColor(color);
        canvas.drawCircle(x, y, r, paint);
        if (iconRes != 0) {
            Drawable icon = getContext().getDrawable(iconRes);
            if (icon != null) {
                int half = (int) (r / 2);
                icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                icon.draw(canvas);
            }
        }
    }

    /**
     * Test helper: what a tap on sub menu button index does while the menu is open.
     */
    public void performSubMenuClick(int index) {
        if (opened && index >= 0 && index < subMenuIcons.size()) {
            if (onMenuSelectedListener != null) {
                onMenuSelectedListener.onMenuSelected(index);
            }
            closeMenu();
        }
    }
}
