/*
 * Wraps a Graphics2D on an offscreen image and passes all drawing through to it, while noting each
 * string drawn at its transformed position so that getLines can rebuild the page as rows of text.
 */
package standin.printer;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a printer's page: a Graphics2D that draws on an image (so that
 * fonts and metrics behave as on a page) and notes each text drawn, by its
 * position, so that the page can be written out as lines of text.
 */
public class TextCaptureGraphics extends Graphics2D
{
	private Graphics2D g;
	/**
	 * Maps row (rounded device y) to column (rounded device x) to text; graphics made by create
	 * share this map, so their text lands on the same page.
	 */
	private TreeMap<Integer, TreeMap<Integer, String>> lines;

	public TextCaptureGraphics(int width, int height)
	{
		this(new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB).createGraphics(),
			new TreeMap<Integer, TreeMap<Integer, String>>());
	}

	private TextCaptureGraphics(Graphics2D g, TreeMap<Integer, TreeMap<Integer, String>> lines)
	{
		this.g = g;
		this.lines = lines;
	}

	/** The text drawn on the page, one string a line, top to bottom. */
	public String[] getLines()
	{
		String[] result = new String[lines.size()];
		int i = 0;
		for (TreeMap<Integer, String> line : lines.values())
		{
			// Columns are joined left to right with nothing put in for the gap between them, so x
			// positions set only the order.
			StringBuffer sb = new StringBuffer();
			for (String s : line.values())
				sb.append(s);
			result[i++] = sb.toString();
		}
		return result;
	}

	private void note(String s, float x, float y)
	{
		Point2D p = g.getTransform().transform(new Point2D.Float(x, y), null);
		// Rows are keyed by the baseline after the transform, so y 100.4 and 100.6 give rows 100
		// and 101, two separate lines.
		int row = (int)Math.round(p.getY());
		TreeMap<Integer, String> line = lines.get(row);
		if (line == null)
			lines.put(row, line = new TreeMap<Integer, String>());
		int col = (int)Math.round(p.getX());
		String old = line.get(col);
		line.put(col, old == null ? s : old + s);
	}

	private static String text(AttributedCharacterIterator it)
	{
		StringBuffer sb = new StringBuffer();
		for (char c = it.first(); c != AttributedCharacterIterator.DONE; c = it.next())
			sb.append(c);
		return sb.toString();
	}

	public void drawString(String str, int x, int y) { note(str, x, y); g.drawString(str, x, y); }
	public void drawString(String str, float x, float y) { note(str, x, y); g.drawString(str, x, y); }
	public void drawString(AttributedCharacterIterator it, int x, int y) { note(text(it), x, y); g.drawString(it, x, y); }
	public void drawString(AttributedCharacterIterator it, float x, float y) { note(text(it), x, y); g.drawString(it, x, y); }
	public void drawChars(char[] data, int offset, int length, int x, int y) { drawString(new String(data, offset, length), x, y); }
	public void drawBytes(byte[] data, int offset, int length, int x, int y) { drawString(new String(data, offset, length), x, y); }
	/**
	 * Glyph vectors are drawn but not noted, so their text never appears in getLines.
	 */
	public void drawGlyphVector(GlyphVector gv, float x, float y) { g.drawGlyphVector(gv, x, y); }

	public Graphics create() { return new TextCaptureGraphics((Graphics2D)g.create(), lines); }
	public void dispose() { g.dispose(); }
	public void draw(Shape s) { g.draw(s); }
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return g.drawImage(img, xform, obs); }
	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { g.drawImage(img, op, x, y); }
	public void drawRenderedImage(RenderedImage img, AffineTransform xform) { g.drawRenderedImage(img, xform); }
	public void drawRenderableImage(RenderableImage img, AffineTransform xform) { g.drawRenderableImage(img, xform); }
	public void fill(Shape s) { g.fill(s); }
	public boolean hit(Rectangle rect, Shape s, boolean onStroke) { return g.hit(rect, s, onStroke); }
	public GraphicsConfiguration getDeviceConfiguration() { return g.getDeviceConfiguration(); }
	public void setComposite(Composite comp) { g.setComposite(comp); }
	public void setPaint(Paint paint) { g.setPaint(paint); }
	public void setStroke(Stroke s) { g.setStroke(s); }
	public void setRenderingHint(RenderingHints.Key key, Object value) { g.setRenderingHint(key, value); }
	public Object getRenderingHint(RenderingHints.Key key) { return g.getRenderingHint(key); }
	public void setRenderingHints(Map<?, ?> hints) { g.setRenderingHints(hints); }
	public void addRenderingHints(Map<?, ?> hints) { g.addRenderingHints(hints); }
	public RenderingHints getRenderingHints() { return g.getRenderingHints(); }
	public void translate(int x, int y) { g.translate(x, y); }
	public void translate(double tx, double ty) { g.translate(tx, ty); }
	public void rotate(double theta) { g.rotate(theta); }
	public void rotate(double theta, double x, double y) { g.rotate(theta, x, y); }
	public void scale(double sx, double sy) { g.scale(sx, sy); }
	public void shear(double shx, double shy) { g.shear(shx, shy); }
	public void transform(AffineTransform tx) { g.transform(tx); }
	public void setTransform(AffineTransform tx) { g.setTransform(tx); }
	public AffineTransform getTransform() { return g.getTransform(); }
	public Paint getPaint() { return g.getPaint(); }
	public Composite getComposite() { return g.getComposite(); }
	public void setBackground(Color color) { g.setBackground(color); }
	public Color getBackground() { return g.getBackground(); }
	public Stroke getStroke() { return g.getStroke(); }
	public void clip(Shape s) { g.clip(s); }
	public FontRenderContext getFontRenderContext() { return g.getFontRenderContext(); }
	public Color getColor() { return g.getColor(); }
	public void setColor(Color c) { g.setColor(c); }
	public void setPaintMode() { g.setPaintMode(); }
	public void setXORMode(Color c1) { g.setXORMode(c1); }
	public Font getFont() { return g.getFont(); }
	public void setFont(Font font) { g.setFont(font); }
	public FontMetrics getFontMetrics(Font f) { return g.getFontMetrics(f); }
	public Rectangle getClipBounds() { return g.getClipBounds(); }
	public void clipRect(int x, int y, int width, int height) { g.clipRect(x, y, width, height); }
	public void setClip(int x, int y, int width, int height) { g.setClip(x, y, width, height); }
	public Shape getClip() { return g.getClip(); }
	public void setClip(Shape clip) { g.setClip(clip); }
	public void copyArea(int x, int y, int width, int height, int dx, int dy) { g.copyArea(x, y, width, height, dx, dy); }
	public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
	public void fillRect(int x, int y, int width, int height) { g.fillRect(x, y, width, height); }
	public void clearRect(int x, int y, int width, int height) { g.clearRect(x, y, width, height); }
	public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { g.drawRoundRect(x, y, w, h, aw, ah); }
	public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { g.fillRoundRect(x, y, w, h, aw, ah); }
	public void drawOval(int x, int y, int width, int height) { g.drawOval(x, y, width, height); }
	public void fillOval(int x, int y, int width, int height) { g.fillOval(x, y, width, height); }
	public void drawArc(int x, int y, int w, int h, int sa, int aa) { g.drawArc(x, y, w, h, sa, aa); }
	public void fillArc(int x, int y, int w, int h, int sa, int aa) { g.fillArc(x, y, w, h, sa, aa); }
	public void drawPolyline(int[] xs, int[] ys, int n) { g.drawPolyline(xs, ys, n); }
	public void drawPolygon(int[] xs, int[] ys, int n) { g.drawPolygon(xs, ys, n); }
	public void fillPolygon(int[] xs, int[] ys, int n) { g.fillPolygon(xs, ys, n); }
	public boolean drawImage(Image img, int x, int y, ImageObserver o) { return g.drawImage(img, x, y, o); }
	public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver o) { return g.drawImage(img, x, y, w, h, o); }
	public boolean drawImage(Image img, int x, int y, Color bg, ImageObserver o) { return g.drawImage(img, x, y, bg, o); }
	public boolean drawImage(Image img, int x, int y, int w, int h, Color bg, ImageObserver o) { return g.drawImage(img, x, y, w, h, bg, o); }
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver o)
	{ return g.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, o); }
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bg, ImageObserver o)
	{ return g.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bg, o); }
}
