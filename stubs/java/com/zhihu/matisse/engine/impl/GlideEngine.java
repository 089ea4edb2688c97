// Stand-in for Matisse's com.zhihu.matisse.engine.impl.GlideEngine: the system picker draws its own
// thumbnails, so this engine is only passed along.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
