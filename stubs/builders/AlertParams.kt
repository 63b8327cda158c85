package builders

/** Stand-in for the appcompat alert parameters, as the shrunk app names them. */
class AlertParams {
    var cancelable = true
}
