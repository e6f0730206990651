/*
 * Renders a textured sphere with OpenGL ES 2.0, with the camera at its centre. The constructor
 * builds the sphere once as unindexed triangles, each vertex with its own texture coordinate.
 * onSurfaceCreated compiles the shaders and uploads the image or a generated gradient as the
 * texture. onSurfaceChanged sets the projection and camera. onDrawFrame rebuilds the model
 * rotation every frame from the public angle fields. Those fields are the only state callers
 * change; each frame reads them on the render thread.
 */
package preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws an equirectangular panorama on the inside of a sphere seen from its centre. xAngle tilts
 * the view up and down, yAngle turns it round (degrees). Without an image (the VR home screen) the
 * sphere shows a plain sky-to-ground gradient.
 */
public class Ball implements GLSurfaceView.Renderer {
    /**
     * STACKS latitude bands from pole to pole and SLICES longitude segments around the sphere.
     * MAX_TEXTURE is the widest decoded image width allowed.
     */
    private static final int STACKS = 40, SLICES = 80, MAX_TEXTURE = 2048;
    /**
     * Transforms each position by uMVPMatrix and passes the texture coordinate unchanged to the
     * fragment shader, which samples the bound texture.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;attribute vec3 aPosition;attribute vec2 aTexCoor;"
            + "varying vec2 vTexCoor;void main(){gl_Position=uMVPMatrix*vec4(aPosition,1.0);vTexCoor=aTexCoor;}";
    private static final String FRAGMENT_SHADER = "precision mediump float;varying vec2 vTexCoor;uniform sampler2D sTexture;"
            + "void main(){gl_FragColor=texture2D(sTexture,vTexCoor);}";

    /**
     * Degrees, read each frame by onDrawFrame, so a change shows on the next frame without any
     * other call.
     */
    public float xAngle = 0f;
    public float yAngle = 0f;

    private final String imagePath;
    private final FloatBuffer vertexBuffer, texCoorBuffer;
    private final int vertexCount;
    private final float[] projection = new float[16], view = new float[16], model = new float[16], mvp = new float[16];
    private int program, positionHandle, texCoorHandle, mvpHandle, textureId;

    public Ball(Context context) {
        this(context, null);
    }

    public Ball(Context context, String imagePath) {
        this.imagePath = imagePath;
        // Each quad of the grid is two triangles with six vertices of their own: 40 × 80 × 6 =
        // 19,200 vertices, 57,600 position floats and 38,400 texture floats.
        vertexCount = STACKS * SLICES * 6;
        float[] vertices = new float[vertexCount * 3];
        float[] texCoors = new float[vertexCount * 2];
        int v = 0, t = 0;
        for (int i = 0; i < STACKS; i++) {
            for (int j = 0; j < SLICES; j++) {
                // Two triangles split each quad along the diagonal from (i, j + 1) to (i + 1, j),
                // which both triangles share.
                int[][] corners = {{i, j}, {i + 1, j}, {i, j + 1}, {i, j + 1}, {i + 1, j}, {i + 1, j + 1}};
                for (int[] c : corners) {
                    // lat runs from 0 at the top pole to π at the bottom; lon runs from 0 to 2π.
                    // For example, i = 20 gives lat = π/2, the equator, where y = 0.
                    double lat = Math.PI * c[0] / STACKS;
                    double lon = 2 * Math.PI * c[1] / SLICES;
                    // Unit sphere. At lon = 0 on the equator the point is (0, 0, -1), straight
                    // ahead of the camera, so the image's left and right edges meet in front when
                    // both angles are 0.
                    vertices[v++] = (float) (Math.sin(lat) * Math.sin(lon));
                    vertices[v++] = (float) Math.cos(lat);
                    vertices[v++] = (float) (-Math.sin(lat) * Math.cos(lon));
                    // u goes from 0 to 1 around the sphere and v from 0 at the top pole to 1 at
                    // the bottom, so the bitmap's top row lines the top of the sphere.
                    texCoors[t++] = (float) c[1] / SLICES;
                    texCoors[t++] = (float) c[0] / STACKS;
                }
            }
        }
        vertexBuffer = toBuffer(vertices);
        texCoorBuffer = toBuffer(texCoors);
    }

    private static FloatBuffer toBuffer(float[] data) {
        // GL reads vertex data from native memory, so the buffer must be direct and in native byte
        // order, 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put() leaves the position at the end; rewinding lets glVertexAttribPointer read from the
        // first float.
        buffer.put(data).position(0);
        return buffer;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // The camera sits inside the sphere and sees the inner faces, so culling could discard
        // them, depending on winding.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // Attribute and uniform locations only exist after linking, so they are looked up after
        // glLinkProgram.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoorHandle = GLES20.glGetAttribLocation(program, "aTexCoor");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        // The texture has to be created on the GL thread with a current context. Because this runs
        // on every surface creation, a recreated context gets its texture again.
        textureId = loadTexture(loadBitmap());
    }

    private Bitmap loadBitmap() {
        if (imagePath != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode reads only the size and allocates no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);
            // Doubles the sample size until the width fits. For an 8000 px wide image: 8000 > 2048
            // gives 2, 4000 > 2048 gives 4, and 2000 stops the loop. If the file cannot be read,
            // the loop does not run and the decode below returns null.
            opts.inSampleSize = 1;
            while (opts.outWidth / opts.inSampleSize > MAX_TEXTURE) opts.inSampleSize *= 2;
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
            if (bitmap != null) return bitmap;
        }
        // Fallback texture, twice as wide as it is high like an equirectangular image.
        Bitmap bitmap = Bitmap.createBitmap(512, 256, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Vertical gradient from y = 0 to y = 256, with three colour stops at 0, 0.5 and 1, so it
        // changes from the top pole to the bottom.
        paint.setShader(new LinearGradient(0, 0, 0, 256, new int[]{0xff3a7bd5, 0xffbfe3ff, 0xff8a8f7a},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRect(0, 0, 512, 256, paint);
        return bitmap;
    }

    private static int loadTexture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // No mipmaps are generated, so the minifying filter must not be a mipmap mode, or the
        // texture would be incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // ES 2.0 allows non-power-of-two textures, such as a 2000 px wide decoded image, only with
        // CLAMP_TO_EDGE wrapping.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // After the upload GL holds its own copy, so the bitmap's memory is freed at once; the
        // bitmap must not be used again.
        bitmap.recycle();
        return ids[0];
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // 75° vertical field of view. max(1, height) avoids a division by zero when the height is
        // 0. The planes at 0.1 and 10 enclose the unit sphere around the eye.
        Matrix.perspectiveM(projection, 0, 75f, (float) width / Math.max(1, height), 0.1f, 10f);
        // Eye at the origin, looking down -z with +y as up.
        Matrix.setLookAtM(view, 0, 0f, 0f, 0f, 0f, 0f, -1f, 0f, 1f, 0f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(program);
        Matrix.setIdentityM(model, 0);
        // The model matrix becomes Rx·Ry, so a vertex is turned about the sphere's vertical axis
        // by yAngle first and then tilted by xAngle about the view's horizontal axis.
        Matrix.rotateM(model, 0, xAngle, 1f, 0f, 0f);
        Matrix.rotateM(model, 0, yAngle, 0f, 1f, 0f);
        // Combined into projection × view × model for the vertex shader.
        Matrix.multiplyMM(mvp, 0, view, 0, model, 0);
        Matrix.multiplyMM(mvp, 0, projection, 0, mvp, 0);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvp, 0);
        // The strides are 12 bytes (3 floats) and 8 bytes (2 floats). The client-side buffers are
        // attached again every frame.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glVertexAttribPointer(texCoorHandle, 2, GLES20.GL_FLOAT, false, 8, texCoorBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoorHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // 19,200 vertices in groups of three draw 6,400 triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }
}
