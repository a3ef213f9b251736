// Stand-in for Matisse's GlideEngine (com.zhihu.matisse), not served by any registry: names the image loader of Matisse's own gallery; the system picker used here draws its own thumbnails, so it loads nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
