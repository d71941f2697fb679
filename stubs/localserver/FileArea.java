// Local server (stand-in for the operator's image host): every /img/* URL in the data answers a
// small one-colour PNG (placeholder art), its colour taken from the name.
package localserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

class FileArea implements Area {
    @Override
    public void register(LocalServer server) {
        server.on("/img/*", request -> {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(0x404040 | (request.path.hashCode() & 0x7f7f7f));
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        });
    }
}
