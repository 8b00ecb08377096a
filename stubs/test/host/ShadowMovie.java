/*
 * Stand-in for a part the host lacks: Robolectric has no android.graphics.Movie (decodeStream
 * answers null), so this shadow decodes a GIF's frames and delays with Java's ImageIO and draws
 * the frame of the movie's time as an android Bitmap. robolectric.properties names it.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Movie.class)
public class ShadowMovie {

    private final List<Bitmap> frames = new ArrayList<>();
    /** The time, in ms from the start, at which each frame ends. */
    private final List<Integer> ends = new ArrayList<>();
    private int width;
    private int height;
    private int time;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        try {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(is));
            Movie movie = ReflectionHelpers.callConstructor(Movie.class,
                    ClassParameter.from(long.class, 1L));
            ShadowMovie shadow = Shadow.extract(movie);
            IIOMetadataNode screen = node(reader.getStreamMetadata()
                    .getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            shadow.width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
            shadow.height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
            BufferedImage canvas = new BufferedImage(shadow.width, shadow.height,
                    BufferedImage.TYPE_INT_ARGB);
            int end = 0;
            for (int i = 0; i < reader.getNumImages(true); i++) {
                IIOMetadataNode image = (IIOMetadataNode) reader.getImageMetadata(i)
                        .getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode place = node(image, "ImageDescriptor");
                IIOMetadataNode control = node(image, "GraphicControlExtension");
                // Each frame is drawn over the earlier ones and its disposal method is ignored,
                // whereas Android's Movie applies the GIF disposal method between frames.
                canvas.getGraphics().drawImage(reader.read(i),
                        Integer.parseInt(place.getAttribute("imageLeftPosition")),
                        Integer.parseInt(place.getAttribute("imageTopPosition")), null);
                end += control == null ? 0 : 10 * Integer.parseInt(control.getAttribute("delayTime"));
                shadow.ends.add(end);
                shadow.frames.add(Bitmap.createBitmap(canvas.getRGB(0, 0, shadow.width,
                        shadow.height, null, 0, shadow.width), shadow.width, shadow.height,
                        Bitmap.Config.ARGB_8888));
            }
            return movie;
        } catch (IOException e) {
            return null;
        }
    }

    private static IIOMetadataNode node(Object tree, String name) {
        return (IIOMetadataNode) ((IIOMetadataNode) tree).getElementsByTagName(name).item(0);
    }

    private int frameAt(int t) {
        int frame = 0;
        while (frame < ends.size() - 1 && ends.get(frame) <= t) {
            frame++;
        }
        return frame;
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        return ends.get(ends.size() - 1);
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        boolean changed = frameAt(relativeMilliseconds) != frameAt(time);
        time = relativeMilliseconds;
        return changed;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        canvas.drawBitmap(frames.get(frameAt(time)), x, y, null);
    }
}
