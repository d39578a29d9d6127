// Fills in the app's and the company's names from UseProtocolActivity's JS interface.
if (window.DuanZiObject) {
    document.querySelectorAll('.app').forEach(function (e) { e.textContent = DuanZiObject.getAppName(); });
    document.querySelectorAll('.company').forEach(function (e) { e.textContent = DuanZiObject.getCompanyName(); });
}
