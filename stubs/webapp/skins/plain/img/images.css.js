// Stand-in (stubs/) for the image data of the skin "plain": it adds no images.
