package com.hzanchu.common.retrofit

/** The answer of the AMap place search. */
class GaoDeApiWebResult {
    var status: String? = null
    var pois: MutableList<PoisBean>? = null

    class PoisBean {
        var name: String? = null
        var address: String? = null
        var pname: String? = null
        var cityname: String? = null
    }
}
