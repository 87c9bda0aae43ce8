// Stand-in (stubs/) for the browser-side client's boot scripts. It defines only what the launch
// page's own scripts call, so the page runs in a browser and shows whom it signed in.
var AjxEnv = {};
var AjxPackage = { setBasePath: function() {}, setExtension: function() {}, setQueryString: function() {} };
var AjxTemplate = { setBasePath: function() {}, setExtension: function() {}, compile: function() {} };
var AjxHistoryMgr = {};
function AjxDebug() {}
AjxDebug.NONE = 0;
AjxDebug.prototype.showTiming = AjxDebug.prototype.setDebugLevel = function() {};
var AjxCore = {
    addOnloadListener: function(f) { window.addEventListener("load", f); },
    addOnunloadListener: function(f) { window.addEventListener("unload", f); }
};
var ZmZimbraMail = {
    run: function(params) {
        document.body.appendChild(document.createTextNode("Signed in as " + params.batchInfoResponse.name));
    },
    unload: function() {}
};
