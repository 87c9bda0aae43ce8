// Stand-in (stubs/) for the browser-side client's image data: no images.
var AjxImgData = {};
